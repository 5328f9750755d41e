/*
 * Pairs a local track's enabled flag with its transceiver, which starts unset.
 */
package com.brarotro.webrtc.sdk.impl.model;

import org.webrtc.RtpTransceiver;

public class LocalMedia {
    public boolean enabled;

    public RtpTransceiver transceiver;

    public LocalMedia(boolean enabled) {
        this.enabled = enabled;
    }
}
