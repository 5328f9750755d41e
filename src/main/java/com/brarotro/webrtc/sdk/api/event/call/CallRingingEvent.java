package com.brarotro.webrtc.sdk.api.event.call;

/**
 * The called side is ringing.
 */
public class CallRingingEvent {
}
