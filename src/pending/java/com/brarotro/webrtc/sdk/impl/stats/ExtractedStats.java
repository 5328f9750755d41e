/*
 * Bundles one snapshot built by MediaStatsAdapter: call-level totals plus remote and local
 * per-stream stats keyed by stats id, with lookups that pick out an audio entry from each map.
 */
package com.brarotro.webrtc.sdk.impl.stats;

import com.brarotro.webrtc.sdk.impl.stats.audio.AudioLocalMediaStats;
import com.brarotro.webrtc.sdk.impl.stats.audio.AudioRemoteMediaStats;

import java.util.HashMap;
import java.util.Map;

public class ExtractedStats {

    public final CallStats callStats;
    public final Map<String, RemoteMediaStats> remoteMediaStats;
    public final Map<String, LocalMediaStats> localMediaStats;

    public ExtractedStats(CallStats callStats, HashMap<String, RemoteMediaStats> remote, HashMap<String, LocalMediaStats> local) {
        this.callStats = callStats;
        this.remoteMediaStats = remote;
        this.localMediaStats = local;
    }

    /**
     * Returns the first local entry whose isVideo is false, cast to the audio type, or null when
     * there is none. When several audio entries exist, which one is returned follows the map's
     * iteration order.
     */
    public final AudioLocalMediaStats getAudioLocalStats() {
        AudioLocalMediaStats audioStats = null;
        for (LocalMediaStats stats : localMediaStats.values()) {
            if (!stats.isVideo()) {
                audioStats = (AudioLocalMediaStats) stats;
                break;
            }
        }
        return audioStats;
    }

    /**
     * Same rule on the remote map: the first non-video entry in iteration order, or null.
     */
    public final AudioRemoteMediaStats getAudioRemoteStats() {
        AudioRemoteMediaStats audioStats = null;
        for (RemoteMediaStats stats : remoteMediaStats.values()) {
            if (!stats.isVideo()) {
                audioStats = (AudioRemoteMediaStats) stats;
                break;
            }
        }
        return audioStats;
    }
}
