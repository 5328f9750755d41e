// Stand-in for WebRTC's RtpReceiver (WebRTC is native code, not built here): the remote track a
// transceiver receives, null while nothing is negotiated.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
