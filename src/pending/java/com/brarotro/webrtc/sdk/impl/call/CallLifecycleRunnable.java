/*
 * Runs one of two lifecycle steps on a call, chosen by `kind`. Kind 0 accepts an incoming call: it
 * marks the call CONNECTING, builds the peer connections and local media, adds the camera if
 * requested, and then applies the stored remote description. Any other kind removes the local
 * camera video and then either unpublishes or sends a publish update, depending on whether a
 * screen share remains. If that removal fails, the error is logged, the media status returns to
 * IDLE and an error event goes to the listener.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.listener.ApplicationCallEventListener;
import com.brarotro.webrtc.sdk.api.model.CallStatus;
import com.brarotro.webrtc.sdk.impl.gateway.socket.RequestFactory;
import com.brarotro.webrtc.sdk.impl.model.MediaUpdateStatus;
import com.brarotro.webrtc.sdk.logging.Logger;

import org.webrtc.SessionDescription;

public final class CallLifecycleRunnable implements Runnable {
    public final DefaultApplicationCall call;
    /**
     * 0 selects the incoming-call accept path; every other value selects camera removal.
     */
    public final int kind;

    public CallLifecycleRunnable(DefaultApplicationCall defaultApplicationCall, int kind) {
        this.kind = kind;
        this.call = defaultApplicationCall;
    }

    @Override
    public final void run() {
        DefaultApplicationCall defaultApplicationCall = this.call;
        switch (this.kind) {
            case 0:
                // Kind 0 is only valid for incoming calls; any other call type throws
                // ClassCastException here.
                DefaultIncomingApplicationCall defaultIncomingApplicationCall = (DefaultIncomingApplicationCall) defaultApplicationCall;
                defaultIncomingApplicationCall.status = CallStatus.CONNECTING;
                // Peer connections are created before local media and before `audioConnection` is
                // read below, which both depend on them.
                defaultIncomingApplicationCall.createPeerConnections();
                defaultIncomingApplicationCall.initializeLocalMedia(defaultIncomingApplicationCall.options);
                if (defaultIncomingApplicationCall.options.isVideo()) {
                    defaultIncomingApplicationCall.initializeCameraVideo();
                }
                // The stored remote description is the incoming offer; on a closed audio
                // connection it is not applied and only a log entry records this.
                SessionDescription sessionDescription = defaultIncomingApplicationCall.remoteDescription;
                if (!DefaultApplicationCall.isPeerConnectionClosed(defaultIncomingApplicationCall.audioConnection.peerConnection)) {
                    // The answer flow continues asynchronously in the
                    // `DefaultIncomingApplicationCall$1` callback.
                    defaultIncomingApplicationCall.audioConnection.peerConnection.setRemoteDescription(new DefaultIncomingApplicationCall$1(defaultIncomingApplicationCall), sessionDescription);
                    return;
                } else {
                    DefaultIncomingApplicationCall.LOGGER.error("[INCOMING APPLICATION CALL] Cannot set remote description. Audio peer connection closed.");
                    return;
                }
            default:
                try {
                    // The handler field is nulled only after both stop and dispose succeed, so a
                    // failure leaves it set for the error path.
                    defaultApplicationCall.cameraVideoHandler.stopCapture();
                    defaultApplicationCall.cameraVideoHandler.dispose();
                    defaultApplicationCall.cameraVideoHandler = null;
                    // With a screen share still active, a publish update keeps it; otherwise
                    // everything is unpublished.
                    if (!defaultApplicationCall.hasScreenShare()) {
                        String createUnpublishRequest = RequestFactory.createUnpublishRequest(defaultApplicationCall.callId, defaultApplicationCall.audioFlag || defaultApplicationCall.mediaFlag);
                        defaultApplicationCall.gateway.send(createUnpublishRequest);
                    } else {
                        defaultApplicationCall.sendPublishUpdate(defaultApplicationCall.audioFlag || defaultApplicationCall.mediaFlag);
                    }
                    ApplicationCallEventListener applicationCallEventListener = defaultApplicationCall.eventListener;
                    if (applicationCallEventListener == null) {
                        return;
                    }
                    try {
                        applicationCallEventListener.onCameraVideoRemoved();
                        return;
                    } catch (Exception e) {
                        Logger logger2 = DefaultApplicationCall.LOGGER;
                        StringBuilder sb = new StringBuilder("Exception while invoking call event listener! ");
                        sb.append(e.getMessage());
                        logger2.error(sb.toString());
                        return;
                    }
                } catch (Exception e2) {
                    Logger logger3 = DefaultApplicationCall.LOGGER;
                    StringBuilder sb2 = new StringBuilder("Error stopping VideoCapturer: ");
                    sb2.append(e2.getMessage());
                    logger3.error(sb2.toString());
                    // The status returns to IDLE so a later media update is not blocked. The error
                    // code is derived from the exception's localized message.
                    defaultApplicationCall.mediaUpdateStatus = MediaUpdateStatus.IDLE;
                    ErrorEvent errorEvent = new ErrorEvent(DefaultApplicationCall.toErrorCode(e2.getLocalizedMessage()));
                    ApplicationCallEventListener applicationCallEventListener2 = defaultApplicationCall.eventListener;
                    if (applicationCallEventListener2 == null) {
                        return;
                    }
                    try {
                        applicationCallEventListener2.onError(errorEvent);
                        return;
                    } catch (Exception e3) {
                        Logger logger4 = DefaultApplicationCall.LOGGER;
                        StringBuilder sb3 = new StringBuilder("Exception while invoking call event listener! ");
                        sb3.append(e3.getMessage());
                        logger4.error(sb3.toString());
                        return;
                    }
                }
        }
    }
}
