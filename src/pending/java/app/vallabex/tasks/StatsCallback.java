/*
 * Turns each delivered RTCStatsReport into ExtractedStats via MediaStatsAdapter.a, runs the stored
 * and new stats for the same track through MediaStatsDiffUtil.c, and passes the result to
 * PeerConnectionMediaMonitor.a. It then stores the new stats in monitor.e as the baseline for the
 * next delivery and hands the raw report to monitor.b. Both kind branches run identical steps.
 */
package app.vallabex.tasks;

import com.brarotro.webrtc.sdk.impl.stats.ExtractedStats;
import com.brarotro.webrtc.sdk.impl.stats.MediaStatsAdapter;
import com.brarotro.webrtc.sdk.impl.stats.MediaStatsDiffUtil;
import com.brarotro.webrtc.sdk.impl.stats.monitor.PeerConnectionMediaMonitor;

import java.util.HashMap;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

public final class StatsCallback implements RTCStatsCollectorCallback {
    public final int kind;
    public final PeerConnectionMediaMonitor monitor;
    /**
     * Key into monitor.e; MonitorTask passes the track id here.
     */
    public final String trackKey;

    public StatsCallback(PeerConnectionMediaMonitor monitor, String trackKey, String key, int kind) {
        this.kind = kind;
        this.monitor = monitor;
        this.trackKey = trackKey;
    }

    @Override  // org.webrtc.RTCStatsCollectorCallback
    public final void onStatsDelivered(RTCStatsReport report) {
        switch(this.kind) {
            case 0: {
                PeerConnectionMediaMonitor monitor = this.monitor;
                boolean audio = monitor.j;
                ExtractedStats stats = MediaStatsAdapter.a(report, audio);
                HashMap statsByKey = monitor.e;
                String trackKey = this.trackKey;
                // On the first delivery for a track the map has no entry, so get yields null as
                // the previous value.
                PeerConnectionMediaMonitor.a(MediaStatsDiffUtil.c((ExtractedStats) statsByKey.get(trackKey), stats, audio), trackKey);
                // Storing only after the comparison makes the next delivery compare against this
                // report instead of against itself.
                statsByKey.put(trackKey, stats);
                monitor.b(report);
                return;
            }
            default: {
                PeerConnectionMediaMonitor monitor = this.monitor;
                boolean audio = monitor.j;
                ExtractedStats stats = MediaStatsAdapter.a(report, audio);
                HashMap statsByKey = monitor.e;
                String trackKey = this.trackKey;
                PeerConnectionMediaMonitor.a(MediaStatsDiffUtil.c((ExtractedStats) statsByKey.get(trackKey), stats, audio), trackKey);
                statsByKey.put(trackKey, stats);
                monitor.b(report);
                return;
            }
        }
    }
}
