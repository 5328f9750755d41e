/*
 * Holds the outbound counters shared by one sent audio or video stream, identified by a fixed id.
 * Subclasses report through isVideo which kind they describe, and the public fields are set after
 * construction by MediaStatsAdapter.
 */
package com.brarotro.webrtc.sdk.impl.stats;

public abstract class LocalMediaStats {

    public final String id;
    public String trackId;
    public String codec;
    public long packetsSent;
    public long bytesSent;
    public long retransmittedPacketsSent;
    public long retransmittedBytesSent;

    /**
     * Specifies if stats are for video tracks.
     */
    public abstract boolean isVideo();

    public LocalMediaStats(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Always tags the text with category 'local' ahead of the field values.
        return "LocalMediaStats{" +
               "category='local'" +
               ", id='" + id + '\'' +
               ", trackId='" + trackId + '\'' +
               ", codec='" + codec + '\'' +
               ", packetsSent=" + packetsSent +
               ", bytesSent=" + bytesSent +
               ", retransmittedPacketsSent=" + retransmittedPacketsSent +
               ", retransmittedBytesSent=" + retransmittedBytesSent +
               '}';
    }
}
