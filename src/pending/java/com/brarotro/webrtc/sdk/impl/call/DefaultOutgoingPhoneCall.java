/*
 * Places an outgoing call to a phone number by wrapping it in an application call. The constructor
 * builds the source WebRTC endpoint from the access token and a PhoneEndpoint for the destination.
 * It then creates a CallApplicationRequest whose listener forwards ringing, early-media,
 * established, hangup and error events to this object's PhoneCallEventListener. The phone options
 * become ApplicationCallOptions plus a string map that describes the destination. The application
 * call that brarotroRTC.callApplication returns is kept in applicationCall, and counterpart
 * reports the destination endpoint.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.api.call.Call;
import com.brarotro.webrtc.sdk.api.call.PhoneCall;
import com.brarotro.webrtc.sdk.api.event.call.CallEarlyMediaEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent;
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.listener.PhoneCallEventListener;
import com.brarotro.webrtc.sdk.api.exception.IllegalStatusException;
import com.brarotro.webrtc.sdk.api.exception.MissingPermissionsException;
import com.brarotro.webrtc.sdk.api.model.endpoint.Endpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.PhoneEndpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.WebrtcEndpoint;
import com.brarotro.webrtc.sdk.api.options.ApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.InternalApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.PhoneCallOptions;
import com.brarotro.webrtc.sdk.api.request.CallApplicationRequest;
import com.brarotro.webrtc.sdk.api.request.CallPhoneRequest;
import com.brarotro.webrtc.sdk.impl.event.listener.DefaultApplicationCallEventListener;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;
import com.brarotro.webrtc.sdk.impl.util.JsonParser;
import com.brarotro.webrtc.sdk.impl.util.ValidationUtil;

import java.util.HashMap;

/**
 * The {@link DefaultOutgoingPhoneCall} is an implementation of an outgoing {@link PhoneCall} that can be placed to phone number destination.
 *
 */
public class DefaultOutgoingPhoneCall extends DefaultPhoneCall implements PhoneCall, Call {

    /**
     * Builds the call from the request and starts it with brarotroRTC.callApplication. If that call
     * throws, the constructor fails and applicationCall is never assigned.
     */
    public DefaultOutgoingPhoneCall(BrarotroRTC brarotroRTC, CallPhoneRequest callPhoneRequest, PhoneCallOptions phoneCallOptions) throws IllegalStatusException, MissingPermissionsException {
        // The source endpoint takes the values of b() and a() from two separate AccessToken
        // objects parsed from the same token string.
        super(new WebrtcEndpoint(new AccessToken(callPhoneRequest.getToken()).b(), new AccessToken(callPhoneRequest.getToken()).a()), new PhoneEndpoint(callPhoneRequest.getDestination()));
        // The forwarding callbacks below read this field each time an event arrives, so assigning
        // a different listener later redirects the events that follow.
        this.eventListener = callPhoneRequest.getPhoneCallEventListener();
        this.options = phoneCallOptions;

        // Each callback reads DefaultOutgoingPhoneCall.this.eventListener at event time and drops
        // the event silently when it is null.
        CallApplicationRequest callApplicationRequest = new CallApplicationRequest(
                callPhoneRequest.getToken(),
                callPhoneRequest.getContext(),
                callPhoneRequest.getDestination(),
                new DefaultApplicationCallEventListener() {
                    @Override
                    public void onRinging(final CallRingingEvent callRingingEvent) {
                        PhoneCallEventListener eventListener = DefaultOutgoingPhoneCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onRinging(callRingingEvent);
                        }
                    }

                    @Override
                    public void onEarlyMedia(final CallEarlyMediaEvent callEarlyMediaEvent) {
                        PhoneCallEventListener eventListener = DefaultOutgoingPhoneCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onEarlyMedia(callEarlyMediaEvent);
                        }
                    }

                    @Override
                    public void onEstablished(final CallEstablishedEvent callEstablishedEvent) {
                        PhoneCallEventListener eventListener = DefaultOutgoingPhoneCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onEstablished(callEstablishedEvent);
                        }
                    }

                    @Override
                    public void onHangup(final CallHangupEvent callHangupEvent) {
                        PhoneCallEventListener eventListener = DefaultOutgoingPhoneCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onHangup(callHangupEvent);
                        }
                    }

                    @Override
                    public void onError(final ErrorEvent errorEvent) {
                        PhoneCallEventListener eventListener = DefaultOutgoingPhoneCall.this.eventListener;
                        if (eventListener != null) {
                            eventListener.onError(errorEvent);
                        }
                    }
                });
        // Only audio and audio options are copied from the phone options; this builder never sets
        // video.
        ApplicationCallOptions.Builder builder = ApplicationCallOptions.builder()
                .audio(phoneCallOptions.isAudio())
                .audioOptions(phoneCallOptions.getAudioOptions());

        // The map holds string values only, so the flag is stored as the text "true" and
        // structured options are serialized to JSON strings first.
        HashMap<String, String> options = new HashMap<>();
        options.put("to", callPhoneRequest.getDestination());
        options.put("type", "PHONE_NUMBER");
        options.put("withDialog", Boolean.TRUE.toString());
        // The "recordingOptions" key is added only when JsonParser.b returns a non-null string.
        String recordingOptions = JsonParser.b(phoneCallOptions.getRecordingOptions());
        if (recordingOptions != null) {
            options.put("recordingOptions", recordingOptions);
        }
        // "from" is optional here and is added only when the caller supplied it.
        if (phoneCallOptions.getFrom() != null) {
            options.put("from", phoneCallOptions.getFrom());
        }
        // getCustomData must not be null, because isEmpty is called on it. Non-empty data is
        // checked by ValidationUtil.a before it is serialized under "client", and an empty map
        // adds no key.
        if (!phoneCallOptions.getCustomData().isEmpty()) {
            ValidationUtil.a(phoneCallOptions.getCustomData());
            options.put("client", JsonParser.c(phoneCallOptions.getCustomData()));
        }

        ApplicationCallOptions applicationCallOptions = builder.customData(options).build();
        this.applicationCall = brarotroRTC.callApplication(callApplicationRequest, new InternalApplicationCallOptions(applicationCallOptions));
    }

    /**
     * Returns the PhoneEndpoint built from the request destination in the constructor.
     */
    @Override
    public final Endpoint counterpart() {
        return destinationEndpoint;
    }
}
