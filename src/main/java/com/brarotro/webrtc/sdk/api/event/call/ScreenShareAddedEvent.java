package com.brarotro.webrtc.sdk.api.event.call;

/**
 * A screen share was added to the call.
 */
public class ScreenShareAddedEvent {
}
