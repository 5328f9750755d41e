package com.brarotro.webrtc.sdk.api.model;

/**
 * Where a call is in its life: being connected, established (media flowing) or finished.
 */
public enum CallStatus {
    CONNECTING,
    ESTABLISHED,
    FINISHED
}
