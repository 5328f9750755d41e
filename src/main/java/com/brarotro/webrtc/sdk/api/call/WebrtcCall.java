/*
 * Extends Call, so a WebrtcCall can also be hung up and asked its status. setEventListener swaps
 * in a new listener.
 */
package com.brarotro.webrtc.sdk.api.call;

import com.brarotro.webrtc.sdk.api.event.listener.WebrtcCallEventListener;

/**
 * A call with another app user; its events go to the listener set here.
 */
public interface WebrtcCall extends Call {
    void setEventListener(WebrtcCallEventListener listener);
}
