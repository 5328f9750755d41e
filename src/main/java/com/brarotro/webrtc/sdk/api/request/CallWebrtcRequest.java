/*
 * An immutable bundle of the four inputs that BrarotroRTC.callWebrtc receives. All fields are
 * final and set once in the constructor.
 */
package com.brarotro.webrtc.sdk.api.request;

import android.content.Context;

import com.brarotro.webrtc.sdk.api.event.listener.WebrtcCallEventListener;

/**
 * What placing a WebRTC call needs: the caller's token, a context, whom to call and who hears the
 * call's events.
 */
public class CallWebrtcRequest {
    private final String token;
    private final Context context;
    private final String destination;
    /**
     * The listener travels with the request. WebrtcCall.setEventListener offers a second way to
     * set one on the call.
     */
    private final WebrtcCallEventListener webrtcCallEventListener;

    /**
     * Arguments are stored as given, with no null checks. For example, the destination string is
     * neither trimmed nor validated here.
     */
    public CallWebrtcRequest(String token, Context context, String destination, WebrtcCallEventListener webrtcCallEventListener) {
        this.token = token;
        this.context = context;
        this.destination = destination;
        this.webrtcCallEventListener = webrtcCallEventListener;
    }

    public String getToken() {
        return token;
    }

    public Context getContext() {
        return context;
    }

    public String getDestination() {
        return destination;
    }

    public WebrtcCallEventListener getWebrtcCallEventListener() {
        return webrtcCallEventListener;
    }
}
