/*
 * Each run locks the PeerConnectionMediaMonitor and proceeds only if monitor.f or monitor.h is
 * non-null and monitor.i reports CONNECTED or COMPLETED; otherwise it returns without requesting
 * anything. Kind 0 sends one request whose report reaches a CallbackDispatcher, while any other
 * kind sends one request per sender and per receiver that has a track, each with its own
 * StatsCallback.
 */
package app.vallabex.tasks;

import com.brarotro.webrtc.sdk.impl.stats.monitor.PeerConnectionMediaMonitor;
import com.brarotro.webrtc.sdk.logging.Logger;

import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;

/**
 * Two modes:
 * - collectStatsIfConnected: ask the peer for an aggregate RTCStatsReport
 * - per-track mode: walk all senders/receivers and collect their individual stats
 * Both only run while the ICE connection is connected or completed.
 */
public final class MonitorTask implements Runnable {
    /**
     * Zero selects the aggregate request; every other value selects the per-track walk in run.
     */
    public final int kind;
    public final PeerConnectionMediaMonitor monitor;

    public MonitorTask(PeerConnectionMediaMonitor monitor, int kind) {
        this.kind = kind;
        this.monitor = monitor;
    }

    private void collectStatsIfConnected() {
        PeerConnectionMediaMonitor monitor = this.monitor;
        Logger log = PeerConnectionMediaMonitor.l;
        // Holding the monitor's lock keeps the null check and the state read consistent with any
        // other code that synchronizes on the same monitor.
        synchronized (monitor) {
            if (monitor.f != null || monitor.h != null) {
                PeerConnection.IceConnectionState state = monitor.i.iceConnectionState();
                if (PeerConnection.IceConnectionState.COMPLETED.equals(state)
                        || PeerConnection.IceConnectionState.CONNECTED.equals(state)) {
                    // The 0 passed here selects the CallbackDispatcher's mode; getStats returns
                    // without the report, which reaches this callback afterwards.
                    CallbackDispatcher callback = new CallbackDispatcher(monitor, 0);
                    monitor.i.getStats(callback);
                }
            }
        }
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                this.collectStatsIfConnected();
                return;
            }
            default: {
                PeerConnectionMediaMonitor monitor = this.monitor;
                Logger log = PeerConnectionMediaMonitor.l;
                synchronized (monitor) {
                    if (monitor.f != null || monitor.h != null) {
                        PeerConnection.IceConnectionState state = monitor.i.iceConnectionState();
                        if (PeerConnection.IceConnectionState.COMPLETED.equals(state)
                                || PeerConnection.IceConnectionState.CONNECTED.equals(state)) {
                            // Senders without a track are skipped because the track id is needed;
                            // each remaining sender gets its own request and callback.
                            for (RtpSender sender : monitor.i.getSenders()) {
                                MediaStreamTrack track = sender.track();
                                if (track != null) {
                                    String trackId = track.id();
                                    // Example: if monitor.g is "pc1" and the track id is "a0", the
                                    // key is "pc1_a0"; the bare track id is what StatsCallback
                                    // keeps as its trackKey.
                                    String key = monitor.g + "_" + trackId;
                                    StatsCallback callback = new StatsCallback(monitor, trackId, key, 1);
                                    monitor.i.getStats(sender, callback);
                                }
                            }

                            // Receivers get the same treatment as senders, except their callbacks
                            // are built with kind 0 instead of 1.
                            for (RtpReceiver receiver : monitor.i.getReceivers()) {
                                MediaStreamTrack receiverTrack = receiver.track();
                                if (receiverTrack != null) {
                                    String receiverTrackId = receiverTrack.id();
                                    String receiverKey = monitor.g + "_" + receiverTrackId;
                                    StatsCallback receiverCallback = new StatsCallback(monitor, receiverTrackId, receiverKey, 0);
                                    monitor.i.getStats(receiver, receiverCallback);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
