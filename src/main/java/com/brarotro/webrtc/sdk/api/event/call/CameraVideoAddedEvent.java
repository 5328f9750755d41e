package com.brarotro.webrtc.sdk.api.event.call;

/**
 * A camera video was added to the call.
 */
public class CameraVideoAddedEvent {
}
