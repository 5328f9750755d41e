/*
 * Holds one ErrorCode, set in the constructor and never changed. WebrtcCallEventListener.onError
 * receives it.
 */
package com.brarotro.webrtc.sdk.api.event.call;

import com.brarotro.webrtc.sdk.api.model.ErrorCode;

/**
 * The call failed; the error code tells why.
 */
public class ErrorEvent {
    private final ErrorCode errorCode;

    public ErrorEvent(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
