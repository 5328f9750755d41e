/*
 * Holds call-level transport figures for one stats snapshot, which MediaStatsAdapter fills after
 * construction from the selected candidate pair; timestamp records the creation time in epoch
 * milliseconds.
 */
package com.brarotro.webrtc.sdk.impl.stats;

import java.util.HashMap;

public class CallStats {

    public long bytesSent;
    public long bytesReceived;

    /**
     * Boxed, so it stays null when the candidate pair reports no round-trip time.
     */
    public Long currentRoundTripTime;

    public long availableOutgoingBitrate;

    public Double mos;

    public final long timestamp = System.currentTimeMillis();
    public final boolean isVideo;

    public CallStats(boolean isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public final String toString() {
        // Built from a HashMap, so the order of entries in the returned string is not fixed.
        HashMap<String, Object> values = new HashMap<>();
        values.put("bytesSent", bytesSent);
        values.put("bytesReceived", bytesReceived);
        values.put("currentRoundTripTime", currentRoundTripTime);
        values.put("availableOutgoingBitrate", availableOutgoingBitrate);
        values.put("mos", mos);
        values.put("timestamp", timestamp);
        values.put("isVideo", isVideo);
        return values.toString();
    }
}
