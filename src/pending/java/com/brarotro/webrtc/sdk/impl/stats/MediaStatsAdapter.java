/*
 * Converts one WebRTC RTCStatsReport into an ExtractedStats snapshot in a single pass over its
 * entries, dispatching on each entry's type. Remote media objects come from remote-sourced 'track'
 * entries and are the ones returned. 'inbound-rtp' entries are parsed into separate objects that
 * only enrich the track object named by their trackId, through a reflective field copy after the
 * loop. Local media objects come from locally sourced video 'track' entries and from
 * 'outbound-rtp' entries. The transport entry points at the selected candidate pair, whose totals
 * fill CallStats once the loop ends; the helpers default missing members to zero or 'unknown'.
 */
package com.brarotro.webrtc.sdk.impl.stats;

import com.brarotro.webrtc.sdk.impl.stats.audio.AudioLocalMediaStats;
import com.brarotro.webrtc.sdk.impl.stats.audio.AudioRemoteMediaStats;
import com.brarotro.webrtc.sdk.impl.stats.video.VideoLocalMediaStats;
import com.brarotro.webrtc.sdk.impl.stats.video.VideoRemoteMediaStats;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

public class MediaStatsAdapter {

    /**
     * isVideo only labels the CallStats; audio and video entries are parsed regardless of it.
     */
    public static ExtractedStats buildExtractedStats(RTCStatsReport report, boolean isVideo) {
        CallStats stats = new CallStats(isVideo);
        // Set from a transport entry. If several transport entries exist, the last one visited
        // wins, and it stays null when there is none.
        RTCStats selectedCandidatePair = null;
        HashMap<String, RemoteMediaStats> remoteTracks = new HashMap<>();
        HashMap<String, LocalMediaStats> localMedia = new HashMap<>();
        // inbound-rtp results keyed by their trackId member, kept apart from remoteTracks until
        // the merge below.
        HashMap<String, RemoteMediaStats> inboundTracks = new HashMap<>();

        for (Map.Entry<String, RTCStats> entry : report.getStatsMap().entrySet()) {
            RTCStats current = entry.getValue();
            RemoteMediaStats inbound = null;
            LocalMediaStats outbound = null;
            switch (current.getType()) {
                case "transport":
                    String id = (String) current.getMembers().get("selectedCandidatePairId");
                    // The candidate pair is another entry of the same report; an id with no entry
                    // gives null.
                    selectedCandidatePair = report.getStatsMap().get(id);
                    break;

                // Remote-sourced audio and video tracks become remote stats with jitter buffer
                // values, and video ones also get frame size and counts. Locally sourced video
                // tracks become local stats with frame size and frames sent. Locally sourced audio
                // tracks and tracks of unknown kind produce nothing.
                case "track": {
                    if ("audio".equals(getKind(current))) {
                        Boolean remoteSource = (Boolean) current.getMembers().get("remoteSource");
                        // A missing remoteSource counts as a local track.
                        if (remoteSource != null && remoteSource) {
                            inbound = new AudioRemoteMediaStats(current.getId());
                            fillJitterBufferStats(inbound, current);
                        } else {
                            inbound = null;
                        }
                    } else if ("video".equals(getKind(current))) {
                        Boolean remoteSource = (Boolean) current.getMembers().get("remoteSource");
                        if (remoteSource != null && remoteSource) {
                            inbound = new VideoRemoteMediaStats(current.getId());
                            VideoRemoteMediaStats videoRemoteMediaStats = (VideoRemoteMediaStats) inbound;
                            // Each frame member missing from the entry defaults to 0.
                            Number frameWidth = (Number) current.getMembers().get("frameWidth");
                            videoRemoteMediaStats.frameWidth = frameWidth != null ? frameWidth.longValue() : 0;
                            Number frameHeight = (Number) current.getMembers().get("frameHeight");
                            videoRemoteMediaStats.frameHeight = frameHeight != null ? frameHeight.longValue() : 0;
                            Number framesReceived = (Number) current.getMembers().get("framesReceived");
                            videoRemoteMediaStats.framesReceived = framesReceived != null ? framesReceived.longValue() : 0;
                            Number framesDropped = (Number) current.getMembers().get("framesDropped");
                            videoRemoteMediaStats.framesDropped = framesDropped != null ? framesDropped.longValue() : 0;
                            fillJitterBufferStats(inbound, current);
                        } else {
                            inbound = null;
                        }
                    }
                    if (inbound != null) {
                        remoteTracks.put(inbound.id, inbound);
                    }
                    // Evaluated for every track entry, but only a locally sourced video track
                    // yields a local stats object here.
                    if (!"audio".equals(getKind(current))) {
                        if ("video".equals(getKind(current))) {
                            Boolean remoteSource = (Boolean) current.getMembers().get("remoteSource");
                            if (remoteSource == null || !remoteSource) {
                                outbound = new VideoLocalMediaStats(current.getId());
                                VideoLocalMediaStats localStats = (VideoLocalMediaStats) outbound;
                                Number frameWidth = (Number) current.getMembers().get("frameWidth");
                                localStats.frameWidth = frameWidth != null ? frameWidth.longValue() : 0;
                                Number frameHeight = (Number) current.getMembers().get("frameHeight");
                                localStats.frameHeight = frameHeight != null ? frameHeight.longValue() : 0;
                                Number framesSent = (Number) current.getMembers().get("framesSent");
                                localStats.framesSent = framesSent != null ? framesSent.longValue() : 0;
                            }
                        }
                    }
                    if (outbound != null) {
                        localMedia.put(outbound.id, outbound);
                    }
                    break;
                }

                // Any kind other than 'audio', including 'unknown', is parsed as video here.
                case "outbound-rtp":
                    if ("audio".equals(getKind(current))) {
                        outbound = new AudioLocalMediaStats(current.getId());
                        fillLocalMediaStats(outbound, current);
                    } else {
                        outbound = new VideoLocalMediaStats(current.getId());
                        VideoLocalMediaStats videoLocalStats = (VideoLocalMediaStats) outbound;
                        Number framesEncoded = (Number) current.getMembers().get("framesEncoded");
                        videoLocalStats.framesEncoded = framesEncoded != null ? framesEncoded.longValue() : 0;
                        Number keyFramesEncoded = (Number) current.getMembers().get("keyFramesEncoded");
                        videoLocalStats.keyFramesEncoded = keyFramesEncoded != null ? keyFramesEncoded.longValue() : 0;
                        Number nackCount = (Number) current.getMembers().get("nackCount");
                        videoLocalStats.nackCount = nackCount != null ? nackCount.longValue() : 0;
                        Number firCount = (Number) current.getMembers().get("firCount");
                        videoLocalStats.firCount = firCount != null ? firCount.longValue() : 0;
                        Number pliCount = (Number) current.getMembers().get("pliCount");
                        videoLocalStats.pliCount = pliCount != null ? pliCount.longValue() : 0;
                        Number qpSum = (Number) current.getMembers().get("qpSum");
                        videoLocalStats.qpSum = qpSum != null ? qpSum.longValue() : 0;
                        // Computed only when at least one frame was encoded, which avoids dividing
                        // by zero; qpSum 250 over 10 frames gives 25. Otherwise averageQp keeps
                        // its default.
                        if (videoLocalStats.framesEncoded > 0) {
                            videoLocalStats.averageQp = videoLocalStats.qpSum / videoLocalStats.framesEncoded;
                        }
                        videoLocalStats.qualityLimitationReason = (String) current.getMembers().get("qualityLimitationReason");
                        fillLocalMediaStats(outbound, current);
                    }
                    // codecId names a separate codec entry whose mimeType is lower-cased with the
                    // 'video/' or 'audio/' prefix removed, so 'video/VP8' becomes 'vp8'.
                    // requireNonNull throws NullPointerException when the report has no entry for
                    // that id.
                    String localCodecId = (String) current.getMembers().get("codecId");
                    if (localCodecId != null) {
                        RTCStats codecStats = report.getStatsMap().get(localCodecId);
                        if (outbound.isVideo()) {
                            Objects.requireNonNull(codecStats);
                            String mimeType = (String) codecStats.getMembers().get("mimeType");
                            outbound.codec = mimeType != null ? mimeType.toLowerCase(Locale.getDefault()).replace("video/", "") : null;
                        } else {
                            Objects.requireNonNull(codecStats);
                            String mimeType = (String) codecStats.getMembers().get("mimeType");
                            outbound.codec = mimeType != null ? mimeType.toLowerCase(Locale.getDefault()).replace("audio/", "") : null;
                        }
                    }
                    // Stored under the outbound-rtp entry's own id, alongside any local stats from
                    // track entries.
                    localMedia.put(outbound.id, outbound);
                    break;

                // As with outbound-rtp, any kind other than 'audio' is parsed as video.
                case "inbound-rtp":
                    if ("audio".equals(getKind(current))) {
                        inbound = new AudioRemoteMediaStats(current.getId());
                        AudioRemoteMediaStats audioInbound = (AudioRemoteMediaStats) inbound;
                        Double jitter = (Double) current.getMembers().get("jitter");
                        if (jitter != null) {
                            // Multiplied by 1000 and truncated to int, so 0.0125 becomes 12.
                            audioInbound.jitter = (int) (jitter * 1000);
                        }
                        Number concealedSamples = (Number) current.getMembers().get("concealedSamples");
                        audioInbound.concealedSamples = concealedSamples != null ? concealedSamples.longValue() : 0;
                        Number concealmentEvents = (Number) current.getMembers().get("concealmentEvents");
                        audioInbound.concealmentEvents = concealmentEvents != null ? concealmentEvents.longValue() : 0;
                        fillRemoteMediaStats(inbound, current);
                    } else {
                        inbound = new VideoRemoteMediaStats(current.getId());
                        VideoRemoteMediaStats videoInbound = (VideoRemoteMediaStats) inbound;
                        Number framesDecoded = (Number) current.getMembers().get("framesDecoded");
                        videoInbound.framesDecoded = framesDecoded != null ? framesDecoded.longValue() : 0;
                        Number keyFramesDecoded = (Number) current.getMembers().get("keyFramesDecoded");
                        videoInbound.keyFramesDecoded = keyFramesDecoded != null ? keyFramesDecoded.longValue() : 0;
                        Number nackCount = (Number) current.getMembers().get("nackCount");
                        videoInbound.nackCount = nackCount != null ? nackCount.longValue() : 0;
                        Number firCount = (Number) current.getMembers().get("firCount");
                        videoInbound.firCount = firCount != null ? firCount.longValue() : 0;
                        Number pliCount = (Number) current.getMembers().get("pliCount");
                        videoInbound.pliCount = pliCount != null ? pliCount.longValue() : 0;
                        Number qpSum = (Number) current.getMembers().get("qpSum");
                        videoInbound.qpSum = qpSum != null ? qpSum.longValue() : 0;
                        // Same zero guard as for encoded frames, here on decoded frames.
                        if (videoInbound.framesDecoded > 0) {
                            videoInbound.averageQp = videoInbound.qpSum / videoInbound.framesDecoded;
                        }
                        fillRemoteMediaStats(inbound, current);
                    }
                    String remoteCodecId = (String) current.getMembers().get("codecId");
                    if (remoteCodecId != null) {
                        RTCStats codecStats = report.getStatsMap().get(remoteCodecId);
                        if (inbound.isVideo()) {
                            Objects.requireNonNull(codecStats);
                            String mimeType = (String) codecStats.getMembers().get("mimeType");
                            inbound.codec = mimeType != null ? mimeType.toLowerCase(Locale.getDefault()).replace("video/", "") : null;
                        } else {
                            Objects.requireNonNull(codecStats);
                            String mimeType = (String) codecStats.getMembers().get("mimeType");
                            inbound.codec = mimeType != null ? mimeType.toLowerCase(Locale.getDefault()).replace("audio/", "") : null;
                        }
                    }
                    // Keyed by the trackId member so the merge can find the track entry. An entry
                    // without trackId is stored under the null key, and a later entry with the
                    // same trackId replaces an earlier one.
                    inboundTracks.put((String) current.getMembers().get("trackId"), inbound);
                    break;

                default:
                    break;
            }
        }

        // Copy non-zero numbers and strings of the inbound-rtp stats onto the matching track stats.
        for (Map.Entry<String, RemoteMediaStats> entry : inboundTracks.entrySet()) {
            String key = entry.getKey();
            RemoteMediaStats source = entry.getValue();
            // inbound-rtp data with no matching track entry is dropped, since only remoteTracks is
            // returned.
            RemoteMediaStats target = remoteTracks.get(key);
            if (target == null) {
                continue;
            }
            try {
                // getDeclaredFields returns only the fields declared in RemoteMediaStats itself,
                // so fields declared only in a subclass are never copied.
                Field[] fields = RemoteMediaStats.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    // Zero numbers are skipped so the track's own value stays: a track with
                    // jitterBufferDelay 4.5 keeps it, because inbound-rtp objects never set that
                    // field and hold 0. Null strings and values of other types are not copied.
                    if (value instanceof Number && ((Number) value).doubleValue() != 0) {
                        field.set(target, value);
                    } else if (value instanceof String) {
                        field.set(target, value);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Without a selected pair, the CallStats byte counts and bitrate stay 0 and
        // currentRoundTripTime stays null.
        if (selectedCandidatePair != null) {
            Number bytesReceived = (Number) selectedCandidatePair.getMembers().get("bytesReceived");
            stats.bytesReceived = bytesReceived != null ? bytesReceived.longValue() : 0L;
            Number bytesSent = (Number) selectedCandidatePair.getMembers().get("bytesSent");
            stats.bytesSent = bytesSent != null ? bytesSent.longValue() : 0L;
            // Read as a Double and truncated to a whole long.
            Double availableOutgoingBitrate = (Double) selectedCandidatePair.getMembers().get("availableOutgoingBitrate");
            stats.availableOutgoingBitrate = availableOutgoingBitrate != null ? availableOutgoingBitrate.longValue() : 0L;
            Double currentRoundTripTime = (Double) selectedCandidatePair.getMembers().get("currentRoundTripTime");
            if (currentRoundTripTime != null) {
                // Multiplied by 1000 and truncated, so 0.0345 becomes 34.
                stats.currentRoundTripTime = (long) (currentRoundTripTime * 1000);
            }
        }

        // remoteTracks holds only track-derived entries, and the inbound-rtp objects are not
        // returned directly.
        return new ExtractedStats(stats, remoteTracks, localMedia);
    }

    /**
     * Applied to remote track entries. averageJitterBufferDelay is set only when the emitted count
     * is above zero; a delay of 10.0 over 4 emitted gives 2.5, cast to 2.
     */
    public static void fillJitterBufferStats(RemoteMediaStats inbound, RTCStats current) {
        Double jitterBufferDelay = (Double) current.getMembers().get("jitterBufferDelay");
        inbound.jitterBufferDelay = jitterBufferDelay != null ? jitterBufferDelay : 0;
        Number jitterBufferEmittedCount = (Number) current.getMembers().get("jitterBufferEmittedCount");
        inbound.jitterBufferEmittedCount = jitterBufferEmittedCount != null ? jitterBufferEmittedCount.longValue() : 0;
        if (inbound.jitterBufferEmittedCount > 0) {
            inbound.averageJitterBufferDelay = (long) (inbound.jitterBufferDelay / inbound.jitterBufferEmittedCount);
        }
    }

    /**
     * Shared by audio and video outbound-rtp entries; each missing counter becomes 0.
     */
    public static void fillLocalMediaStats(LocalMediaStats outbound, RTCStats current) {
        Number packetsSent = (Number) current.getMembers().get("packetsSent");
        outbound.packetsSent = packetsSent != null ? packetsSent.longValue() : 0L;
        Number bytesSent = (Number) current.getMembers().get("bytesSent");
        outbound.bytesSent = bytesSent != null ? bytesSent.longValue() : 0L;
        Number retransmittedPacketsSent = (Number) current.getMembers().get("retransmittedPacketsSent");
        outbound.retransmittedPacketsSent = retransmittedPacketsSent != null ? retransmittedPacketsSent.longValue() : 0L;
        Number retransmittedBytesSent = (Number) current.getMembers().get("retransmittedBytesSent");
        outbound.retransmittedBytesSent = retransmittedBytesSent != null ? retransmittedBytesSent.longValue() : 0L;
    }

    /**
     * packetsLost is cast to Integer when present, while the other two members accept any Number;
     * missing values become 0.
     */
    public static void fillRemoteMediaStats(RemoteMediaStats inbound, RTCStats current) {
        Number packetsReceived = (Number) current.getMembers().get("packetsReceived");
        inbound.packetsReceived = packetsReceived != null ? packetsReceived.longValue() : 0;
        Integer packetsLost = (Integer) current.getMembers().get("packetsLost");
        inbound.packetsLost = packetsLost != null ? packetsLost : 0;
        Number bytesReceived = (Number) current.getMembers().get("bytesReceived");
        inbound.bytesReceived = bytesReceived != null ? bytesReceived.longValue() : 0;
    }

    /**
     * Returns 'unknown' when the entry has no kind, so the comparisons against 'audio' and 'video'
     * never see null.
     */
    public static String getKind(RTCStats current) {
        String kind = (String) current.getMembers().get("kind");
        if (kind == null) {
            kind = "unknown";
        }
        return kind;
    }
}
