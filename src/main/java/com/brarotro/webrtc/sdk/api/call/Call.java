package com.brarotro.webrtc.sdk.api.call;

/**
 * A call in progress.
 */
public interface Call {
    void hangup();
}
