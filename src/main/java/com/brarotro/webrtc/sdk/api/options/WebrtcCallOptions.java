/*
 * Immutable options that can only be made through Builder. Builder starts with audio on and video
 * off, so builder().build() gives an audio-only call.
 */
package com.brarotro.webrtc.sdk.api.options;

/**
 * Whether a WebRTC call sends audio and video.
 */
public class WebrtcCallOptions {
    private final boolean audio;
    private final boolean video;

    private WebrtcCallOptions(boolean audio, boolean video) {
        this.audio = audio;
        this.video = video;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * These defaults apply when a setter is skipped. For example,
         * builder().video(true).build() gives audio true and video true.
         */
        private boolean audio = true;
        private boolean video = false;

        public Builder audio(boolean audio) {
            this.audio = audio;
            return this;
        }

        public Builder video(boolean video) {
            this.video = video;
            return this;
        }

        /**
         * Each build makes a new object from the current values, so one builder can produce
         * several options.
         */
        public WebrtcCallOptions build() {
            return new WebrtcCallOptions(audio, video);
        }
    }
}
