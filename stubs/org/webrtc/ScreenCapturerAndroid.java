// Stand-in for WebRTC's ScreenCapturerAndroid (WebRTC is native code, not built here): captures
// nothing, so there is nothing to stop or release.
package org.webrtc;

public class ScreenCapturerAndroid {
    public void stopCapture() {
    }

    public void dispose() {
    }
}
