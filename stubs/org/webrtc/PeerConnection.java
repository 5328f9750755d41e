// Stand-in for WebRTC's PeerConnection (WebRTC is native code, not built here): keeps its
// transceivers, never connects (ICE stays NEW), answers stats requests with an empty report, and
// fails offers and descriptions, since there is no media engine to negotiate with.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PeerConnection {
    private static final String NO_ENGINE = "WebRTC's native engine is not part of this build";
    private final List<RtpTransceiver> transceivers = new ArrayList<>();

    public IceConnectionState iceConnectionState() {
        return IceConnectionState.NEW;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track) {
        RtpTransceiver transceiver = new RtpTransceiver(new RtpSender(track), new RtpReceiver(null));
        transceivers.add(transceiver);
        return transceiver;
    }

    public List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) senders.add(transceiver.getSender());
        return senders;
    }

    public List<RtpReceiver> getReceivers() {
        List<RtpReceiver> receivers = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) receivers.add(transceiver.getReceiver());
        return receivers;
    }

    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport(System.currentTimeMillis() * 1000, new HashMap<>()));
    }

    public void getStats(RtpSender sender, RTCStatsCollectorCallback callback) {
        getStats(callback);
    }

    public void getStats(RtpReceiver receiver, RTCStatsCollectorCallback callback) {
        getStats(callback);
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateFailure(NO_ENGINE);
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription description) {
        observer.onSetFailure(NO_ENGINE);
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }
}
