/*
 * Places an outgoing Viber call by wrapping it in an application call. The constructor builds the
 * source WebRTC endpoint from the access token and a ViberEndpoint for the destination. It
 * registers a listener that forwards the five call events to this object's ViberCallEventListener.
 * The Viber options become ApplicationCallOptions plus a string map that flags the call as Viber
 * and describes the destination. The application call that brarotroRTC.callApplication returns is
 * stored in applicationCall, and counterpart reports the destination.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.api.call.Call;
import com.brarotro.webrtc.sdk.api.call.ViberCall;
import com.brarotro.webrtc.sdk.api.event.call.CallEarlyMediaEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent;
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.listener.ViberCallEventListener;
import com.brarotro.webrtc.sdk.api.exception.IllegalStatusException;
import com.brarotro.webrtc.sdk.api.exception.MissingPermissionsException;
import com.brarotro.webrtc.sdk.api.model.endpoint.Endpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.ViberEndpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.WebrtcEndpoint;
import com.brarotro.webrtc.sdk.api.options.ApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.InternalApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.ViberCallOptions;
import com.brarotro.webrtc.sdk.api.request.CallApplicationRequest;
import com.brarotro.webrtc.sdk.api.request.CallViberRequest;
import com.brarotro.webrtc.sdk.impl.event.listener.DefaultApplicationCallEventListener;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;
import com.brarotro.webrtc.sdk.impl.util.JsonParser;
import com.brarotro.webrtc.sdk.impl.util.ValidationUtil;

import java.util.HashMap;

/**
 * The {@link DefaultOutgoingViberCall} is an implementation of an outgoing {@link ViberCall} that can be placed to viber destination.
 *
 */
public class DefaultOutgoingViberCall extends DefaultViberCall implements ViberCall, Call {

    /**
     * If callApplication throws, the exception leaves the constructor and applicationCall is never
     * assigned.
     */
    public DefaultOutgoingViberCall(BrarotroRTC brarotroRTC, CallViberRequest callViberRequest, ViberCallOptions viberCallOptions) throws IllegalStatusException, MissingPermissionsException {
        // The source endpoint takes b() and a() from two AccessToken objects parsed from the same
        // token string.
        super(new WebrtcEndpoint(new AccessToken(callViberRequest.getToken()).b(), new AccessToken(callViberRequest.getToken()).a()), new ViberEndpoint(callViberRequest.getDestination()));
        // The callbacks below read this field on each event, so a listener assigned later receives
        // the events that follow it.
        this.eventListener = callViberRequest.getViberCallEventListener();
        this.options = viberCallOptions;

        // Each callback forwards to DefaultOutgoingViberCall.this.eventListener when it is
        // non-null and drops the event otherwise.
        CallApplicationRequest callApplicationRequest = new CallApplicationRequest(
                callViberRequest.getToken(),
                callViberRequest.getContext(),
                callViberRequest.getDestination(),
                new DefaultApplicationCallEventListener() {
                    @Override
                    public void onRinging(final CallRingingEvent callRingingEvent) {
                        ViberCallEventListener eventListener = DefaultOutgoingViberCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onRinging(callRingingEvent);
                        }
                    }

                    @Override
                    public void onEarlyMedia(final CallEarlyMediaEvent callEarlyMediaEvent) {
                        ViberCallEventListener eventListener = DefaultOutgoingViberCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onEarlyMedia(callEarlyMediaEvent);
                        }
                    }

                    @Override
                    public void onEstablished(final CallEstablishedEvent callEstablishedEvent) {
                        ViberCallEventListener eventListener = DefaultOutgoingViberCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onEstablished(callEstablishedEvent);
                        }
                    }

                    @Override
                    public void onHangup(final CallHangupEvent callHangupEvent) {
                        ViberCallEventListener eventListener = DefaultOutgoingViberCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onHangup(callHangupEvent);
                        }
                    }

                    @Override
                    public void onError(final ErrorEvent errorEvent) {
                        ViberCallEventListener eventListener = DefaultOutgoingViberCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onError(errorEvent);
                        }
                    }
                });
        // Only audio settings are carried over; the builder never sets video for a Viber call.
        ApplicationCallOptions.Builder builder = ApplicationCallOptions.builder()
                .audio(viberCallOptions.isAudio())
                .audioOptions(viberCallOptions.getAudioOptions());

        // The map's "type" stays PHONE_NUMBER, and the separate "viber" flag set to "true" marks
        // the call as Viber.
        HashMap<String, String> options = new HashMap<>();
        options.put("to", callViberRequest.getDestination());
        // Unlike the phone call, "from" comes from the request and is put unconditionally, even
        // when that value is null.
        options.put("from", callViberRequest.getFrom());
        options.put("viber", Boolean.TRUE.toString());
        options.put("type", "PHONE_NUMBER");
        options.put("withDialog", Boolean.TRUE.toString());
        // The "recordingOptions" key is added only when JsonParser.b returns a non-null string.
        String recordingOptions = JsonParser.b(viberCallOptions.getRecordingOptions());
        if (recordingOptions != null) {
            options.put("recordingOptions", recordingOptions);
        }
        // getCustomData must be non-null for isEmpty. Non-empty data passes ValidationUtil.a
        // before it is serialized under "client".
        if (!viberCallOptions.getCustomData().isEmpty()) {
            ValidationUtil.a(viberCallOptions.getCustomData());
            options.put("client", JsonParser.c(viberCallOptions.getCustomData()));
        }

        ApplicationCallOptions applicationCallOptions = builder.customData(options).build();
        this.applicationCall = brarotroRTC.callApplication(callApplicationRequest, new InternalApplicationCallOptions(applicationCallOptions));
    }

    /**
     * Returns the ViberEndpoint built from the request destination.
     */
    @Override
    public final Endpoint counterpart() {
        return destinationEndpoint;
    }
}
