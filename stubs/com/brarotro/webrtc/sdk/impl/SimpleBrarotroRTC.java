package com.brarotro.webrtc.sdk.impl;

import android.content.Context;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.api.call.Call;
import com.brarotro.webrtc.sdk.api.call.WebrtcCall;
import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener;
import com.brarotro.webrtc.sdk.api.event.rtc.IncomingWebrtcCallEvent;
import com.brarotro.webrtc.sdk.api.model.CallStatus;
import com.brarotro.webrtc.sdk.api.options.WebrtcCallOptions;
import com.brarotro.webrtc.sdk.api.request.CallWebrtcRequest;
import com.brarotro.webrtc.sdk.impl.call.SimpleWebrtcCall;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Stand-in engine of the calling SDK: the SDK's own engine (PushBrarotroRTC and the classes behind
 * it, kept in src/pending) needs its gateway, call and event classes, which this tree lacks. This
 * one keeps the active call, recognises a call push and shows the incoming call it carries, and
 * places an outgoing WebRTC call on org.webrtc (a stand-in too, where no media flows): its offer
 * rings the other side, whose party answers, declines or hangs up through the control calls of
 * SimpleWebrtcCall (answer, decline, hangupByRemote) on the active call.
 */
public class SimpleBrarotroRTC implements BrarotroRTC {

    public static final Logger logger = Logger.getLogger(SimpleBrarotroRTC.class.getName());
    /** The instance RtcAccessor hands out, made on first use. */
    public static SimpleBrarotroRTC instance;
    /**
     * Letters, digits and the characters - _ + = / . only, 3 to 64 of them, matched against the
     * whole string: "alice_1" passes, "ab" does not.
     */
    public static final Pattern webrtcDestinationPattern = Pattern.compile("^[\\p{L}\\p{N}\\-_+=/.]{3,64}$");
    public Call activeCall;
    public Context context;

    /**
     * Registering the device's push token needs the SDK's push service, which is not in this
     * build: the context is kept, the registration logged, and the listener hears nothing.
     */
    @Override
    public final void enablePushNotification(String pushNotificationToken, Context applicationContext, String applicationId, EventListener listener) {
        this.context = applicationContext;
        logger.info("[BRAROTRO RTC] Push registration for application " + applicationId + " is not available in this build.");
    }

    @Override
    public final Call getActiveCall() {
        return activeCall;
    }

    /**
     * Push data must carry BrarotroRTCCall parsed as true (case-insensitive; missing counts as
     * false) and callType exactly INBOUND_APPLICATION. Only WebRTC calls are handled here.
     */
    @Override
    public final boolean isIncomingCall(Map<String, String> pushData) {
        if (pushData == null) {
            return false;
        }
        return Boolean.parseBoolean(pushData.get("BrarotroRTCCall")) && "INBOUND_APPLICATION".equals(pushData.get("callType"));
    }

    /**
     * A push that arrives during a call, or without a token, is logged and dropped. Otherwise the
     * call is stored as ringing before the listener runs; it rings until it is hung up.
     */
    @Override
    public final void handleIncomingCall(Map<String, String> pushData, Context context, IncomingCallEventListener callListener) {
        if (activeCall != null) {
            logger.warning(String.format("[BRAROTRO RTC] Received push while in call, nothing will be done. Payload: %s.", pushData));
            return;
        }
        if (pushData.get("token") == null) {
            logger.severe(String.format("[BRAROTRO RTC] Received invalid push, no token present, nothing will be done. Payload: %s.", pushData));
            return;
        }
        SimpleWebrtcCall incomingWebrtcCall = new SimpleWebrtcCall(this, pushData.get("correlationId"), null, CallStatus.RINGING);
        this.activeCall = incomingWebrtcCall;
        this.context = context;
        callListener.onIncomingWebrtcCall(new IncomingWebrtcCallEvent(incomingWebrtcCall));
    }

    /**
     * Replaces any call held before. The call is placed on the main thread after this returns, so
     * its events reach the listener from there.
     */
    @Override
    public final WebrtcCall callWebrtc(CallWebrtcRequest webrtcCallRequest, WebrtcCallOptions webrtcCallOptions) {
        Objects.requireNonNull(webrtcCallRequest, "Parameter 'callWebrtcRequest' cannot be null");
        Objects.requireNonNull(webrtcCallOptions, "Parameter 'webrtcCallOptions' cannot be null");
        String destination = webrtcCallRequest.getDestination();
        if (destination == null || !webrtcDestinationPattern.matcher(destination).matches()) {
            throw new IllegalArgumentException("Invalid destination.");
        }
        SimpleWebrtcCall webrtcCall = new SimpleWebrtcCall(this, UUID.randomUUID().toString(), webrtcCallRequest.getWebrtcCallEventListener(), CallStatus.CALLING);
        this.activeCall = webrtcCall;
        this.context = webrtcCallRequest.getContext();
        webrtcCall.place(webrtcCallRequest.getToken(), webrtcCallOptions);
        return webrtcCall;
    }
}
