package com.brarotro.webrtc.sdk.api.event.call;

/**
 * Media flows before the call is answered, such as a ringback tone.
 */
public class CallEarlyMediaEvent {
}
