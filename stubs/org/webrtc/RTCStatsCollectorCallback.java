// Stand-in for WebRTC's RTCStatsCollectorCallback (WebRTC is native code, not built here).
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
