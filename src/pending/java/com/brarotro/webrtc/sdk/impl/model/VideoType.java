/*
 * Distinguishes camera from screenshare video; each label equals its constant's name.
 */
package com.brarotro.webrtc.sdk.impl.model;

public enum VideoType {
    CAMERA("CAMERA"),
    SCREENSHARE("SCREENSHARE");

    public final String label;

    VideoType(String label) {
        this.label = label;
    }
}
