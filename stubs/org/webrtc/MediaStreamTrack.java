// Stand-in for WebRTC's MediaStreamTrack (WebRTC is native code, not built here): a track known by
// its id; no media flows.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
