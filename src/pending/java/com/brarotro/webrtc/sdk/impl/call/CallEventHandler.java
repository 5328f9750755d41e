/*
 * Bridges one DefaultApplicationCall to three callback roles: a consumer of network-quality
 * samples, a boolean supplier that reports whether the call is a conference, and an event listener
 * that forwards ICE candidates or transceivers. The int type fixed at construction only affects
 * onEvent. updateNetworkQuality collects valid MOS samples in pairs in the call's
 * NetworkQualityMonitor and turns each full pair into a new current value, keeping the old one as
 * previous. When the quality level moves between the two while the call is ESTABLISHED, it
 * notifies the call's listener and sends a "network_quality_changed" JSON message over the call
 * socket.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.api.event.network.NetworkQualityChangedEvent;
import com.brarotro.webrtc.sdk.api.model.CallStatus;
import com.brarotro.webrtc.sdk.api.model.network.NetworkQuality;
import com.brarotro.webrtc.sdk.api.model.stats.CurrentMediaStats;
import com.brarotro.webrtc.sdk.impl.event.call.RTCIceCandidateEvent;
import com.brarotro.webrtc.sdk.impl.gateway.socket.RequestFactory;
import com.brarotro.webrtc.sdk.impl.stats.NetworkQualityStatistics;
import com.brarotro.webrtc.sdk.impl.stats.monitor.NetworkQualityMonitor;
import com.brarotro.webrtc.sdk.impl.util.BiConsumer;
import com.brarotro.webrtc.sdk.impl.util.Runner;
import com.brarotro.webrtc.sdk.impl.util.Supplier;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.RtpTransceiver;

public final class CallEventHandler implements Supplier, EventListener, BiConsumer {

    /**
     * Selects the onEvent branch: 1 sends a plain ICE candidate, 2 a subscriber conference
     * candidate, 3 hands a transceiver to CallAction, and any other value sends a publisher
     * candidate. Neither get nor updateNetworkQuality reads it.
     */
    public final int type;
    public final DefaultApplicationCall call;

    public CallEventHandler(DefaultApplicationCall defaultApplicationCall, int i) {
        this.type = i;
        this.call = defaultApplicationCall;
    }

    /**
     * obj must be a NetworkQualityStatistics, or the cast throws ClassCastException; a null mos
     * throws NullPointerException when it is unboxed just below.
     */
    @Override
    public final void updateNetworkQuality(Object obj, CurrentMediaStats currentMediaStats) {
        DefaultApplicationCall defaultApplicationCall = this.call;
        NetworkQualityMonitor networkQualityMonitor = defaultApplicationCall.networkQualityMonitor;
        NetworkQualityStatistics networkQualityStatistics = (NetworkQualityStatistics) obj;
        Double d = networkQualityStatistics.mos;
        double doubleValue = d;
        // Samples outside (0, 5] are logged and dropped without touching samples, but the change
        // check further down still runs against the pair already held.
        if (doubleValue <= 0.0d || doubleValue > 5.0d) {
            NetworkQualityMonitor.LOGGER.warning(String.format("Invalid MOS value %s for statistics %s", d, networkQualityStatistics));
        } else {
            // Samples are collected in pairs; a full pair starts a new one
            if (networkQualityMonitor.samples.size() == 2) {
                // A fresh list lets a third valid sample start a new pair, so after any add the
                // list holds one or two entries.
                networkQualityMonitor.samples = new ArrayList<>();
            }
            networkQualityMonitor.samples.add(networkQualityStatistics);
            if (networkQualityMonitor.samples.size() == 2) {
                // The old current moves into previous before it is overwritten, so the comparison
                // below sees the last two pair averages.
                networkQualityMonitor.previous = networkQualityMonitor.current;
                ArrayList<Double> arrayList2 = new ArrayList<>();
                for (NetworkQualityStatistics networkQualityStatistics2 : networkQualityMonitor.samples) {
                    arrayList2.add(networkQualityStatistics2.mos);
                }
                // Example: MOS 4.1 and 3.6 sum to 7.7, which halves to 3.85; times 100 that is
                // 385, which rounds to 385 and divides back to 3.85.
                double d2 = 0.0d;
                for (Double value : arrayList2) {
                    d2 += value;
                }
                // Average MOS of the pair, rounded to two decimals
                networkQualityMonitor.current = new NetworkQualityStatistics(Double.valueOf(Math.round((d2 / 2.0d + 2.2250738585072014e-308) * 100.0d) / 100.0d));
            }
        }
        // Once a pair is full it stays full until the next valid sample arrives, so an invalid
        // sample in between runs this check again with the same previous and current.
        if (networkQualityMonitor.samples.size() >= 2) {
            NetworkQuality previousQuality = networkQualityMonitor.previous.networkQuality;
            NetworkQualityStatistics current = networkQualityMonitor.current;
            // All three conditions must hold. Without a listener the socket message is skipped as
            // well as the event.
            if (previousQuality != current.networkQuality && defaultApplicationCall.status == CallStatus.ESTABLISHED && defaultApplicationCall.eventListener != null) {
                // The caller's stats object is changed in place so that the event carries the
                // averaged MOS, not the raw sample.
                currentMediaStats.setMos(current.mos);
                NetworkQuality networkQuality = current.networkQuality;
                NetworkQualityChangedEvent event = new NetworkQualityChangedEvent(networkQuality, currentMediaStats);
                defaultApplicationCall.eventListener.onNetworkQualityChanged(event);
                String callId = defaultApplicationCall.callId;
                JSONObject jsonObject = new JSONObject();
                String message;
                // If building the JSON fails, the error is logged and rethrown unchecked after the
                // listener has already been notified, so only the socket send is lost.
                try {
                    jsonObject.put("action", "network_quality_changed");
                    jsonObject.put("callId", callId);
                    jsonObject.put("networkQuality", networkQuality.getScore());
                    message = jsonObject.toString();
                } catch (JSONException e) {
                    RequestFactory.LOGGER.error("Creating JSON object failed with error: " + e.getMessage());
                    throw new RuntimeException(e);
                }
                defaultApplicationCall.socket.send(message);
            }
        }
    }

    /**
     * True when either the conferenceRoom or the conference flag is set on the call.
     */
    @Override
    public final Boolean get() {
        DefaultApplicationCall defaultApplicationCall = this.call;
        return Boolean.valueOf(defaultApplicationCall.conferenceRoom || defaultApplicationCall.conference);
    }

    /**
     * The runtime type of obj must match the branch: an IceCandidate for every type except 3,
     * which expects an RtpTransceiver.
     */
    @Override
    public final void onEvent(Object obj) {
        String string = "ice_candidate_video_conference";
        DefaultApplicationCall defaultApplicationCall = this.call;
        switch (this.type) {
            case 1: {
                IceCandidate iceCandidate = (IceCandidate) obj;
                defaultApplicationCall.gateway.send(new RTCIceCandidateEvent(iceCandidate, "ice_candidate", null));
                return;
            }
            case 2: {
                IceCandidate iceCandidate = (IceCandidate) obj;
                defaultApplicationCall.gateway.send(new RTCIceCandidateEvent(iceCandidate, "ice_candidate_video_conference", "subscriber"));
                return;
            }
            case 3: {
                RtpTransceiver rtpTransceiver = (RtpTransceiver) obj;
                // The transceiver is wrapped in a CallAction of type 3 and passed to Runner.run.
                Runner.run(new CallAction(3, defaultApplicationCall, rtpTransceiver));
                return;
            }
            default: {
                IceCandidate iceCandidate = (IceCandidate) obj;
                // The same flag test as get(): the conference label is used when either flag is
                // set, the video-call label only for a non-conference call.
                String candidateType = !defaultApplicationCall.conference && !defaultApplicationCall.conferenceRoom ? "ice_candidate_video_call" : string;
                defaultApplicationCall.gateway.send(new RTCIceCandidateEvent(iceCandidate, candidateType, "publisher"));
                return;
            }
        }
    }
}
