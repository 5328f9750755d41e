package com.brarotro.webrtc.sdk.api.event.call;

/**
 * The call was answered and media flows both ways.
 */
public class CallEstablishedEvent {
}
