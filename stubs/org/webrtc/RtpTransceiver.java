// Stand-in for WebRTC's RtpTransceiver (WebRTC is native code, not built here): a sender and
// receiver pair; its mid stays null, since nothing is negotiated.
package org.webrtc;

public class RtpTransceiver {
    private final RtpSender sender;
    private final RtpReceiver receiver;

    public RtpTransceiver(RtpSender sender, RtpReceiver receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    public String getMid() {
        return null;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    /** Accepted: with nothing negotiated, the direction changes nothing. */
    public boolean setDirection(RtpTransceiverDirection direction) {
        return true;
    }

    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED
    }
}
