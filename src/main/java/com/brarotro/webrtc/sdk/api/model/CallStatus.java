/*
 * A plain enum with no fields; Call.status returns one of these four values.
 */
package com.brarotro.webrtc.sdk.api.model;

/**
 * Where a call stands: placed and waiting for the other side, ringing, answered, or over.
 */
public enum CallStatus {
    CALLING,
    RINGING,
    ESTABLISHED,
    FINISHED
}
