// Stand-in for WebRTC's DataChannel (WebRTC is native code, not built here): no channel ever
// opens, so no message or state change reaches its observer.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public void registerObserver(Observer observer) {
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }
}
