// Stand-in for WebRTC's VideoSource (WebRTC is native code, not built here): nothing to release.
package org.webrtc;

public class VideoSource {
    public void dispose() {
    }
}
