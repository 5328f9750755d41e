/*
 * Serves as both a `Function` and an `EventListener` over one `source` object, whose type must
 * suit the method used. `apply` looks a `Participant` up by string key in a `Map` source.
 * `onEvent` with kind 0 attaches an observer to a new data channel; any other kind wraps an ICE
 * candidate in an `RTCIceCandidateEvent` and emits it through the channel's emitter.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.api.model.participant.Participant;
import com.brarotro.webrtc.sdk.impl.event.call.RTCIceCandidateEvent;
import com.brarotro.webrtc.sdk.impl.util.Function;

import java.util.Map;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;

public final class DataChannelEventListener implements EventListener, Function {
    public final int kind;
    /**
     * A `Map` when used through `apply`, a `DefaultDataChannel` when used through `onEvent`.
     */
    public final Object source;

    public DataChannelEventListener(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object key) {
        // Returns null for an absent key.
        return (Participant) ((Map) this.source).get((String) key);
    }

    @Override
    public final void onEvent(Object event) {
        Object source = this.source;
        switch (this.kind) {
            case 0:
                DataChannel dataChannel = (DataChannel) event;
                DefaultDataChannel defaultDataChannel = (DefaultDataChannel) source;
                // The observer is bound to the owning `DefaultDataChannel`.
                dataChannel.registerObserver(new DefaultDataChannel$3(defaultDataChannel));
                return;
            default:
                IceCandidate iceCandidate = (IceCandidate) event;
                DefaultDataChannel channel = (DefaultDataChannel) source;
                // The type label marks the candidate as belonging to the data channel.
                RTCIceCandidateEvent candidateEvent = new RTCIceCandidateEvent(iceCandidate, "ice_candidate_data_channel", null);
                channel.eventEmitter.emit(candidateEvent);
                return;
        }
    }
}
