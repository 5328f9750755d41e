package com.brarotro.webrtc.sdk.api.event.call;

/**
 * A screen share left the call.
 */
public class ScreenShareRemovedEvent {
}
