package com.brarotro.webrtc.sdk.impl.call;

import android.os.Handler;
import android.os.Looper;

import com.brarotro.webrtc.sdk.api.call.WebrtcCall;
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent;
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.listener.WebrtcCallEventListener;
import com.brarotro.webrtc.sdk.api.model.CallStatus;
import com.brarotro.webrtc.sdk.api.model.ErrorCode;
import com.brarotro.webrtc.sdk.api.options.WebrtcCallOptions;
import com.brarotro.webrtc.sdk.impl.SimpleBrarotroRTC;

import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * A WebRTC call of SimpleBrarotroRTC (a stand-in engine, see there): placed by offering its media
 * on a PeerConnection, or rung by a push. A placed call rings the other side once its offer is set
 * (a ringing event); the other party answers it (an established event), declines it or hangs up
 * through the control calls below. It ends once, by hangup from either side (a hangup event) or by
 * a failure (an error event), and then leaves the engine's active call.
 */
public class SimpleWebrtcCall implements WebrtcCall {

    private final SimpleBrarotroRTC rtc;
    public final String id;
    private volatile WebrtcCallEventListener eventListener;
    private volatile CallStatus status;
    public PeerConnection peerConnection;

    public SimpleWebrtcCall(SimpleBrarotroRTC rtc, String id, WebrtcCallEventListener eventListener, CallStatus status) {
        this.rtc = rtc;
        this.id = id;
        this.eventListener = eventListener;
        this.status = status;
    }

    /**
     * On the main thread: without a token the call fails at once; otherwise the audio track is
     * added and an offer made and set, which rings the other side; a failure ends the call.
     */
    public final void place(String token, WebrtcCallOptions options) {
        onMain(() -> {
            if (status == CallStatus.FINISHED) {
                return;
            }
            if (token == null || token.isEmpty()) {
                fail("Token is not provided.");
                return;
            }
            peerConnection = new PeerConnection();
            if (options.isAudio()) {
                peerConnection.addTransceiver(new AudioTrack("audio_" + id));
            }
            peerConnection.createOffer(new Sdp() {
                @Override public void onCreateSuccess(SessionDescription offer) {
                    peerConnection.setLocalDescription(new Sdp() {
                        @Override public void onSetSuccess() {
                            status = CallStatus.RINGING;
                            WebrtcCallEventListener listener = eventListener;
                            if (listener != null) {
                                listener.onRinging(new CallRingingEvent());
                            }
                        }
                    }, offer);
                }
            }, new MediaConstraints());
        });
    }

    /**
     * Control call: the other party answers a placed call that rings. Its answer takes the
     * offered media sections; once set, the call is established.
     */
    public final void answer() {
        onMain(() -> {
            if (status != CallStatus.RINGING || peerConnection == null) {
                return;
            }
            String offer = peerConnection.getLocalDescription().description;
            peerConnection.setRemoteDescription(new Sdp() {
                @Override public void onSetSuccess() {
                    status = CallStatus.ESTABLISHED;
                    WebrtcCallEventListener listener = eventListener;
                    if (listener != null) {
                        listener.onEstablished(new CallEstablishedEvent());
                    }
                }
            }, new SessionDescription(SessionDescription.Type.ANSWER, offer.replace("o=- 0 1", "o=- 1 1")));
        });
    }

    /** Control call: the other party declines a call that rings; it ends with a hangup event. */
    public final void decline() {
        onMain(() -> {
            if (status == CallStatus.RINGING) {
                end(ErrorCode.DECLINED);
            }
        });
    }

    /** Control call: the other party hangs up; the call ends with a hangup event. */
    public final void hangupByRemote() {
        onMain(() -> end(ErrorCode.NORMAL_HANGUP));
    }

    private static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** Hears how an offer or a description went; a failure ends the call. */
    private abstract class Sdp implements SdpObserver {
        @Override public void onCreateSuccess(SessionDescription description) {}
        @Override public void onSetSuccess() {}
        @Override public void onCreateFailure(String error) { fail(error); }
        @Override public void onSetFailure(String error) { fail(error); }
    }

    @Override
    public final void setEventListener(WebrtcCallEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public final CallStatus status() {
        return status;
    }

    @Override
    public final void hangup() {
        end(ErrorCode.NORMAL_HANGUP);
    }

    private void end(ErrorCode reason) {
        if (finish()) {
            WebrtcCallEventListener listener = eventListener;
            if (listener != null) {
                listener.onHangup(new CallHangupEvent(reason));
            }
        }
    }

    private void fail(String reason) {
        SimpleBrarotroRTC.logger.warning("[BRAROTRO RTC] Call " + id + " failed: " + reason);
        if (finish()) {
            WebrtcCallEventListener listener = eventListener;
            if (listener != null) {
                listener.onError(new ErrorEvent(ErrorCode.MEDIA_ERROR));
            }
        }
    }

    /** False when the call had already ended. */
    private synchronized boolean finish() {
        if (status == CallStatus.FINISHED) {
            return false;
        }
        status = CallStatus.FINISHED;
        if (rtc.activeCall == this) {
            rtc.activeCall = null;
        }
        return true;
    }
}
