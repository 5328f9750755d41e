/*
 * Carries a single ErrorCode, fixed at construction and read back by getErrorCode.
 * WebrtcCallEventListener.onHangup receives it.
 */
package com.brarotro.webrtc.sdk.api.event.call;

import com.brarotro.webrtc.sdk.api.model.ErrorCode;

/**
 * The call ended; the error code tells why.
 */
public class CallHangupEvent {
    private final ErrorCode errorCode;

    public CallHangupEvent(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
