// Stand-in for WebRTC's AudioTrack (WebRTC is native code, not built here).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id);
    }
}
