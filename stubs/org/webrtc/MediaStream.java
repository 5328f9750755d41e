// Stand-in for WebRTC's MediaStream (WebRTC is native code, not built here): the tracks of one
// local or remote stream.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
}
