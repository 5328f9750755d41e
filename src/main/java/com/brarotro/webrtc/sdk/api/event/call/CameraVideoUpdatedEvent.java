package com.brarotro.webrtc.sdk.api.event.call;

/**
 * A camera video of the call changed.
 */
public class CameraVideoUpdatedEvent {
}
