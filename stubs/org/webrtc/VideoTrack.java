// Stand-in for WebRTC's VideoTrack (WebRTC is native code, not built here).
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    public VideoTrack(String id) {
        super(id);
    }
}
