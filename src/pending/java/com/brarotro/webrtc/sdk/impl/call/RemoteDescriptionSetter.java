/*
 * Applies a remote SessionDescription to one of three peer connections of a
 * DefaultApplicationCall, chosen by the int type. When run, it first checks whether the target
 * connection is closed. If it is, it logs an error and returns without applying anything.
 * Otherwise it calls setRemoteDescription with an SDP observer built for the same call and matched
 * to the connection: the publisher, subscriber or audio observer.
 */
package com.brarotro.webrtc.sdk.impl.call;

import org.webrtc.SessionDescription;

public final class RemoteDescriptionSetter implements Runnable {
    /**
     * Fixed at construction; 0 and 1 select the video connections, and every other value,
     * negatives included, selects the audio connection.
     */
    public final int type;
    public final DefaultApplicationCall call;
    public final SessionDescription description;

    public RemoteDescriptionSetter(DefaultApplicationCall defaultApplicationCall, SessionDescription sessionDescription, int i) {
        this.type = i;
        this.call = defaultApplicationCall;
        this.description = sessionDescription;
    }

    // 0: video publisher, 1: video subscriber, otherwise: audio peer connection
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DefaultApplicationCall defaultApplicationCall = this.call;
                // The closed check happens when run executes, not when the setter is built, so a
                // connection closed in between is caught here.
                if (DefaultApplicationCall.isClosed(defaultApplicationCall.videoPublisherConnection.peerConnection)) {
                    DefaultApplicationCall.LOGGER.error("[APPLICATION CALL] Cannot set remote description. Video publisher peer connection closed.");
                    return;
                } else {
                    // The observer is created per call from the same DefaultApplicationCall, so
                    // the result of setting the description is reported back to that call.
                    defaultApplicationCall.videoPublisherConnection.peerConnection.setRemoteDescription(new DefaultApplicationCall.PublisherSdpObserver(defaultApplicationCall), this.description);
                    return;
                }
            }
            case 1: {
                DefaultApplicationCall defaultApplicationCall2 = this.call;
                if (DefaultApplicationCall.isClosed(defaultApplicationCall2.videoSubscriberConnection.peerConnection)) {
                    DefaultApplicationCall.LOGGER.error("[APPLICATION CALL] Cannot set remote description. Video subscriber peer connection closed.");
                    return;
                } else {
                    defaultApplicationCall2.videoSubscriberConnection.peerConnection.setRemoteDescription(new DefaultApplicationCall.SubscriberSdpObserver(defaultApplicationCall2), this.description);
                    return;
                }
            }
            // The fallback for any type other than 0 or 1, so an unexpected value silently targets
            // the audio connection.
            default: {
                DefaultApplicationCall defaultApplicationCall3 = this.call;
                if (DefaultApplicationCall.isClosed(defaultApplicationCall3.audioConnection.peerConnection)) {
                    DefaultApplicationCall.LOGGER.error("[APPLICATION CALL] Cannot set remote description. Audio peer connection closed.");
                    return;
                } else {
                    defaultApplicationCall3.audioConnection.peerConnection.setRemoteDescription(new DefaultApplicationCall.AudioSdpObserver(defaultApplicationCall3), this.description);
                    return;
                }
            }
        }
    }
}
