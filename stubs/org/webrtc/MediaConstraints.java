// Stand-in for WebRTC's MediaConstraints (WebRTC is native code, not built here).
package org.webrtc;

/**
 * This class is empty here, while WebRTC's holds mandatory and optional key-value lists.
 */
public class MediaConstraints {
}
