/*
 * Immutable pairing of a mid string with the kind of video it carries, camera or screenshare.
 */
package com.brarotro.webrtc.sdk.impl.model;

public class MidLabel {
    public final String mid;
    public final VideoType videoType;

    public MidLabel(final String mid, final VideoType videoType) {
        this.mid = mid;
        this.videoType = videoType;
    }
}
