/*
 * Groups a call's audio and video state; RequestFactory reads only audio.muted and video.camera.
 */
package com.brarotro.webrtc.sdk.impl.model;

public class Media {
    public final AudioMedia audio;
    public final VideoMedia video;

    public Media(AudioMedia audioMedia, VideoMedia videoMedia) {
        this.audio = audioMedia;
        this.video = videoMedia;
    }
}
