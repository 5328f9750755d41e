// Stand-in for WebRTC's PeerConnection (WebRTC is native code, not built here): keeps its
// transceivers, never connects (ICE stays NEW) and answers stats requests with an empty report.
// Its offer is an SDP text with one media section per transceiver; it keeps the local and remote
// descriptions set, and takes a remote answer only after its own offer.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PeerConnection {
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;

    public IceConnectionState iceConnectionState() {
        return IceConnectionState.NEW;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track) {
        // The receiver's track is null here, while WebRTC gives a new transceiver's receiver a
        // remote track at once.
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
        // The callback runs before getStats returns, while WebRTC delivers the report later on its
        // own thread; the timestamp is wall-clock microseconds.
        callback.onStatsDelivered(new RTCStatsReport(System.currentTimeMillis() * 1000, new HashMap<>()));
    }

    public void getStats(RtpSender sender, RTCStatsCollectorCallback callback) {
        // The sender is ignored here and the full empty report comes back, while WebRTC limits the
        // stats to that sender.
        getStats(callback);
    }

    public void getStats(RtpReceiver receiver, RTCStatsCollectorCallback callback) {
        getStats(callback);
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpSender sender : getSenders()) {
            String kind = sender.track() instanceof VideoTrack ? "video" : "audio";
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 111\r\na=sendrecv\r\na=msid:- ").append(sender.track().id()).append("\r\n");
        }
        // The observer hears success before createOffer returns and the constraints are ignored,
        // while WebRTC calls back asynchronously.
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription description) {
        localDescription = description;
        observer.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription description) {
        if (description.type == SessionDescription.Type.ANSWER
                && (localDescription == null || localDescription.type != SessionDescription.Type.OFFER)) {
            observer.onSetFailure("An answer needs a local offer first");
            return;
        }
        remoteDescription = description;
        observer.onSetSuccess();
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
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
