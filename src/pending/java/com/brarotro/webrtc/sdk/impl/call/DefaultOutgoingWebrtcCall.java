/*
 * Places an outgoing WebRTC call by wrapping it in an application call. Unlike the phone and Viber
 * variants, it passes the listener and options straight to the superclass constructor, and its
 * forwarding callbacks fetch the listener through getEventListener(). The destination is itself a
 * WebrtcEndpoint. Audio, video and data-channel settings are copied into ApplicationCallOptions
 * together with a string map typed WEBRTC. The application call that brarotroRTC.callApplication
 * returns is stored in applicationCall.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.api.call.WebrtcCall;
import com.brarotro.webrtc.sdk.api.event.call.CallEarlyMediaEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent;
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.listener.WebrtcCallEventListener;
import com.brarotro.webrtc.sdk.api.exception.IllegalStatusException;
import com.brarotro.webrtc.sdk.api.exception.MissingPermissionsException;
import com.brarotro.webrtc.sdk.api.model.endpoint.Endpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.WebrtcEndpoint;
import com.brarotro.webrtc.sdk.api.options.ApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.InternalApplicationCallOptions;
import com.brarotro.webrtc.sdk.api.options.WebrtcCallOptions;
import com.brarotro.webrtc.sdk.api.request.CallApplicationRequest;
import com.brarotro.webrtc.sdk.api.request.CallWebrtcRequest;
import com.brarotro.webrtc.sdk.impl.event.listener.DefaultApplicationCallEventListener;
import com.brarotro.webrtc.sdk.impl.util.AccessToken;
import com.brarotro.webrtc.sdk.impl.util.JsonParser;
import com.brarotro.webrtc.sdk.impl.util.ValidationUtil;

import java.util.HashMap;

/**
 * The {@link DefaultOutgoingWebrtcCall} is an implementation of an outgoing {@link WebrtcCall} that can be placed to webrtc destination.
 *
 */
public class DefaultOutgoingWebrtcCall extends DefaultWebrtcCall implements WebrtcCall {

    /**
     * If callApplication throws, the constructor fails and applicationCall is never assigned.
     */
    public DefaultOutgoingWebrtcCall(BrarotroRTC brarotroRTC, CallWebrtcRequest callWebrtcRequest, WebrtcCallOptions webrtcCallOptions) throws IllegalStatusException, MissingPermissionsException {
        // The source endpoint uses b() and a() from two AccessToken objects parsed from the same
        // token, and the destination string becomes a second WebrtcEndpoint.
        super(callWebrtcRequest.getWebrtcCallEventListener(), webrtcCallOptions,
                new WebrtcEndpoint(new AccessToken(callWebrtcRequest.getToken()).b(), new AccessToken(callWebrtcRequest.getToken()).a()), new WebrtcEndpoint(callWebrtcRequest.getDestination()));

        // Every callback calls getEventListener() when the event arrives and skips forwarding when
        // it returns null.
        CallApplicationRequest callApplicationRequest = new CallApplicationRequest(
                callWebrtcRequest.getToken(),
                callWebrtcRequest.getContext(),
                callWebrtcRequest.getDestination(),
                new DefaultApplicationCallEventListener() {
                    @Override
                    public void onRinging(final CallRingingEvent callRingingEvent) {
                        WebrtcCallEventListener eventListener = DefaultOutgoingWebrtcCall.this.getEventListener();
                        if (eventListener != null) {
                            eventListener.onRinging(callRingingEvent);
                        }
                    }

                    @Override
                    public void onEarlyMedia(final CallEarlyMediaEvent callEarlyMediaEvent) {
                        WebrtcCallEventListener eventListener = DefaultOutgoingWebrtcCall.this.getEventListener();
                        if (eventListener != null) {
                            eventListener.onEarlyMedia(callEarlyMediaEvent);
                        }
                    }

                    @Override
                    public void onEstablished(final CallEstablishedEvent callEstablishedEvent) {
                        WebrtcCallEventListener eventListener = DefaultOutgoingWebrtcCall.this.getEventListener();
                        if (eventListener != null) {
                            eventListener.onEstablished(callEstablishedEvent);
                        }
                    }

                    @Override
                    public void onHangup(final CallHangupEvent callHangupEvent) {
                        WebrtcCallEventListener eventListener = DefaultOutgoingWebrtcCall.this.getEventListener();
                        if (eventListener != null) {
                            eventListener.onHangup(callHangupEvent);
                        }
                    }

                    @Override
                    public void onError(final ErrorEvent errorEvent) {
                        WebrtcCallEventListener eventListener = DefaultOutgoingWebrtcCall.this.getEventListener();
                        if (eventListener != null) {
                            eventListener.onError(errorEvent);
                        }
                    }
                });

        // Audio and video settings are both copied here, and the data-channel flag is added when
        // the options are built below.
        ApplicationCallOptions.Builder builder = ApplicationCallOptions.builder()
                .audio(webrtcCallOptions.isAudio()).audioOptions(webrtcCallOptions.getAudioOptions())
                .video(webrtcCallOptions.isVideo()).videoOptions(webrtcCallOptions.getVideoOptions());

        // "to", "type" and "withDialog" are always present; "isVideo" is added only for a video
        // call, so an audio-only call has no such key at all.
        HashMap<String, String> options = new HashMap<>();
        options.put("to", callWebrtcRequest.getDestination());
        options.put("type", "WEBRTC");
        options.put("withDialog", Boolean.TRUE.toString());
        if (webrtcCallOptions.isVideo()) {
            options.put("isVideo", "true");
        }
        // The "recordingOptions" key is added only when JsonParser.b yields a non-null string.
        String recordingOptions = JsonParser.b(webrtcCallOptions.getRecordingOptions());
        if (recordingOptions != null) {
            options.put("recordingOptions", recordingOptions);
        }
        // getCustomData must be non-null. Non-empty data is validated by ValidationUtil.a and
        // stored as JSON under "client".
        if (!webrtcCallOptions.getCustomData().isEmpty()) {
            ValidationUtil.a(webrtcCallOptions.getCustomData());
            options.put("client", JsonParser.c(webrtcCallOptions.getCustomData()));
        }

        ApplicationCallOptions applicationCallOptions = builder.customData(options).dataChannel(webrtcCallOptions.isDataChannel()).build();
        this.applicationCall = brarotroRTC.callApplication(callApplicationRequest, new InternalApplicationCallOptions(applicationCallOptions));
    }

    /**
     * Returns the WebrtcEndpoint built from the request destination.
     */
    @Override
    public final Endpoint counterpart() {
        return destinationEndpoint;
    }
}
