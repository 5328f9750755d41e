/*
 * Defines the two operations any call offers: ending it and reading its CallStatus.
 */
package com.brarotro.webrtc.sdk.api.call;

import com.brarotro.webrtc.sdk.api.model.CallStatus;

/**
 * A call in progress.
 */
public interface Call {
    void hangup();

    CallStatus status();
}
