/*
 * Minimal contract for sending text, closing with a code and reading config.
 */
package com.brarotro.webrtc.sdk.impl.gateway;

import com.brarotro.webrtc.sdk.impl.gateway.config.GatewayConfig;

public interface Gateway {
    void sendMessage(String message);

    void disconnect(int code);

    GatewayConfig getConfig();
}
