package app.vallabex.tasks

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.brarotro.webrtc.sdk.api.model.stats.AudioStats
import com.brarotro.webrtc.sdk.api.model.stats.CurrentMediaStats
import com.brarotro.webrtc.sdk.impl.log.LogService
import com.brarotro.webrtc.sdk.impl.log.MediaExtractedStatsLogEvent
import com.brarotro.webrtc.sdk.impl.stats.CodecWeight
import com.brarotro.webrtc.sdk.impl.stats.ExtractedStats
import com.brarotro.webrtc.sdk.impl.stats.MediaStatsAdapter
import com.brarotro.webrtc.sdk.impl.stats.MediaStatsDiffUtil
import com.brarotro.webrtc.sdk.impl.stats.NetworkQualityStatistics
import com.brarotro.webrtc.sdk.impl.stats.monitor.PeerConnectionMediaMonitor
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity
import java.util.Locale
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

/**
 * The two callbacks the app builds this dispatcher for: kind 0 scores the WebRTC stats of a call
 * (target a PeerConnectionMediaMonitor, from MonitorTask), kind 21 follows the user's location on
 * the pick-on-map screen (target a PinLocationFromMapActivity). target must be of the type each
 * method casts it to.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : RTCStatsCollectorCallback, GoogleMap.OnMyLocationChangeListener {

    override fun onMyLocationChange(location: Location) {
        target as PinLocationFromMapActivity
        // The camera moves to the pinned point only on the first fix, before locationReceived is
        // set. Later fixes only update currentLocation.
        if (!target.locationReceived && PinLocationFromMapActivity.pinnedLatLng != null) {
            val map = target.googleMap!!
            val latLng = PinLocationFromMapActivity.pinnedLatLng ?: return
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        }

        target.currentLocation = location
        target.locationReceived = true
    }

    override fun onStatsDelivered(p0: RTCStatsReport) {

        target as PeerConnectionMediaMonitor

        val adapterFlag = target.j
        val mediaStats = MediaStatsAdapter.a(p0, adapterFlag)
        val ringBuffer = target.e
        val previous = ringBuffer.get("total") as ExtractedStats?
        val current = mediaStats
        val diff = MediaStatsDiffUtil.c(previous, current, adapterFlag)
        val inboundStats = diff.b()
        val callStats = diff.a
        if (inboundStats != null) {
            val currentOutbound = diff.a()
            if (currentOutbound != null) {
                val rtt = callStats.c
                if (rtt != null) {
                    // Inbound codec is preferred and outbound is the fallback. The same choice is
                    // repeated for the pushed stats.
                    val codec = if (inboundStats.c != null) {
                        inboundStats.c
                    } else {
                        currentOutbound.c
                    }
                    if (codec == null) {
                        PeerConnectionMediaMonitor.l.a("Codec is null, skipping mos calculation...")
                    } else {
                        // R-factor from latency and packet loss, mapped to a MOS score
                        val roundTripDelay = rtt
                        val jitter = inboundStats.j
                        val packetsReceived = inboundStats.d
                        val packetsLost = inboundStats.f.toLong()
                        val latency = roundTripDelay + 2 * jitter
                        val effectiveLatency = latency + 10L
                        val totalPackets = packetsReceived + packetsLost
                        var rfactor =
                            if (effectiveLatency >= 160) 93.2 - (latency + -110) / 10.0 else 93.2 - effectiveLatency / 40.0
                        // Loss percentage uses Long division, so it is truncated to a whole
                        // percent. 10 lost of 1000 gives 1.0, and 1 lost of 150 gives 0.0. No
                        // packets at all counts as no loss.
                        val fractionLost = if (totalPackets == 0L) 0.0 else (packetsLost * 100 / totalPackets).toDouble()
                        // The codec name, upper-cased, must match a CodecWeight constant, since
                        // valueOf throws for any other name. Its weight scales how much each lost
                        // percent costs.
                        val weight = CodecWeight.valueOf(codec.uppercase(Locale.getDefault())).n

                        rfactor -= 2.5 * fractionLost * weight
                        // A negative R-factor is pinned to the floor score 1.0. Otherwise the
                        // cubic maps R to MOS, rounded to two places. With rfactor 89.95 and no
                        // loss, mos = 10.05 * (29.95 * 0.00062965) + 4.14825, about 4.338, which
                        // becomes 4.34.
                        val mos = if (rfactor < 0) {
                            1.0
                        } else {
                            val mos =
                                (100 - rfactor) * ((rfactor - 60) * (7.0E-6 * rfactor)) + (0.035 * rfactor + 1.0)
                            val MOS_FOR_USER = mos + java.lang.Double.MIN_NORMAL
                            val MOS_IN2DIGITS = Math.round(MOS_FOR_USER * 100.0) / 100.0
                            MOS_IN2DIGITS
                        }
                        val quality = NetworkQualityStatistics(mos)
                        // The first report has no stored sample to diff against, so nothing is
                        // pushed for it. A score of exactly 1.0 is also kept from the client.
                        if (previous != null && mos != 1.0) {
                            callStats.e = mos
                            if (target.d != null) {
                                val statsToPushToClient = CurrentMediaStats()
                                val audioStatsToPushToClient = AudioStats()
                                audioStatsToPushToClient.setRoundTripTime(callStats.c)
                                audioStatsToPushToClient.setJitter(inboundStats.j)
                                val codec2 =
                                    if (inboundStats.c != null) inboundStats.c else currentOutbound.c
                                audioStatsToPushToClient.setCodec(codec2)
                                audioStatsToPushToClient.setPacketsLost(inboundStats.f)
                                audioStatsToPushToClient.setPacketsReceived(inboundStats.d)
                                audioStatsToPushToClient.setBytesReceived(inboundStats.e)
                                audioStatsToPushToClient.setPacketsSent(currentOutbound.d)
                                audioStatsToPushToClient.setRetransmittedPacketsSent(
                                    currentOutbound.f
                                )
                                audioStatsToPushToClient.setBytesSent(currentOutbound.e)
                                audioStatsToPushToClient.setRetransmittedBytesSent(
                                    currentOutbound.g
                                )
                                statsToPushToClient.setCurrentAudioStats(audioStatsToPushToClient)
                                target.d.a(quality, statsToPushToClient)
                            }
                        }
                    }
                }
            }
        }
        val event = MediaExtractedStatsLogEvent()
        LogService.f.a.add(event)

        // The current sample is stored only after the diff is taken, so the next report is
        // compared against this one. The log event and the stored sample happen even when no score
        // was computed.
        ringBuffer.put("total", mediaStats)
        val ts = mediaStats.a.c
        if (ts != null) {
            // A timestamp is recorded only when the sample carries one.
            target.k.add(ts)
        }
        target.b(p0)
    }
}
