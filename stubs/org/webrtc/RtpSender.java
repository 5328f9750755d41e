// Stand-in for WebRTC's RtpSender (WebRTC is native code, not built here): the local track a
// transceiver sends.
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;

    public RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
