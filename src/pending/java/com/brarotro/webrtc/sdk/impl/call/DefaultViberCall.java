/*
 * Adds a Viber listener and Viber options to DefaultCall. Both fields are public and are assigned
 * directly by DefaultOutgoingViberCall, and the accessors only read or write them.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.call.ViberCall;
import com.brarotro.webrtc.sdk.api.event.listener.ViberCallEventListener;
import com.brarotro.webrtc.sdk.api.model.endpoint.Endpoint;
import com.brarotro.webrtc.sdk.api.model.endpoint.WebrtcEndpoint;
import com.brarotro.webrtc.sdk.api.options.ViberCallOptions;

public class DefaultViberCall extends DefaultCall implements ViberCall {
    /**
     * May be null; the forwarding callbacks in DefaultOutgoingViberCall check for that before each
     * use.
     */
    public ViberCallEventListener eventListener;
    public ViberCallOptions options;

    public DefaultViberCall(WebrtcEndpoint sourceEndpoint, Endpoint destinationEndpoint) {
        super(sourceEndpoint, destinationEndpoint);
    }

    @Override
    public final ViberCallEventListener getEventListener() {
        return eventListener;
    }

    @Override
    public final void setEventListener(ViberCallEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final ViberCallOptions options() {
        return this.options;
    }
}
