/*
 * One ICE server entry as reported by the gateway; username and password may be null.
 */
package com.brarotro.webrtc.sdk.impl.model;

public class IceServer {
    public String url;
    public String username;
    public String password;
}
