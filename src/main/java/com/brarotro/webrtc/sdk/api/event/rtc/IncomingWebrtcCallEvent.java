/*
 * Holds one WebrtcCall in a final field, so getIncomingWebrtcCall always returns the object given
 * to the constructor. The receiver can attach its listener to that call.
 */
package com.brarotro.webrtc.sdk.api.event.rtc;

import com.brarotro.webrtc.sdk.api.call.WebrtcCall;

/**
 * An incoming call, given to IncomingCallEventListener.
 */
public class IncomingWebrtcCallEvent {
    private final WebrtcCall incomingWebrtcCall;

    public IncomingWebrtcCallEvent(WebrtcCall incomingWebrtcCall) {
        this.incomingWebrtcCall = incomingWebrtcCall;
    }

    public WebrtcCall getIncomingWebrtcCall() {
        return incomingWebrtcCall;
    }
}
