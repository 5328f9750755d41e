/*
 * A single-method callback passed to BrarotroRTC.handleIncomingCall. The event it receives wraps
 * the incoming WebrtcCall.
 */
package com.brarotro.webrtc.sdk.api.event.listener;

import com.brarotro.webrtc.sdk.api.event.rtc.IncomingWebrtcCallEvent;

/**
 * Told of a call that arrived by push and can now be answered.
 */
public interface IncomingCallEventListener {
    void onIncomingWebrtcCall(IncomingWebrtcCallEvent event);
}
