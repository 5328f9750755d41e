/*
 * Entry point of the calling SDK: every operation goes through the object that getInstance
 * returns, and that object comes from RtcAccessor. A push's data map is handled in two steps:
 * isIncomingCall tests it, and handleIncomingCall turns it into a call for the listener.
 */
package com.brarotro.webrtc.sdk.api;

import android.content.Context;

import com.brarotro.webrtc.sdk.api.call.Call;
import com.brarotro.webrtc.sdk.api.call.WebrtcCall;
import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener;
import com.brarotro.webrtc.sdk.api.options.WebrtcCallOptions;
import com.brarotro.webrtc.sdk.api.request.CallWebrtcRequest;

import java.util.Map;

import rtc.RtcAccessor;

/**
 * The calling SDK's entry point: registers the app for call pushes, recognises and answers an
 * incoming call's push, places an outgoing WebRTC call and gives the call in progress.
 */
public interface BrarotroRTC {

    /**
     * This delegates to RtcAccessor on every call. Whether that returns one shared object or a new
     * one each time is decided there, not here.
     */
    static BrarotroRTC getInstance() {
        return RtcAccessor.getRtcInstance();
    }

    void enablePushNotification(String pushNotificationToken, Context applicationContext, String applicationId, EventListener listener);

    Call getActiveCall();

    boolean isIncomingCall(Map<String, String> pushData);

    void handleIncomingCall(Map<String, String> pushData, Context context, IncomingCallEventListener callListener);

    WebrtcCall callWebrtc(CallWebrtcRequest webrtcCallRequest, WebrtcCallOptions webrtcCallOptions);
}
