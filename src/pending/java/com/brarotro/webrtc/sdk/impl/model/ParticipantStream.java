/*
 * Ties a participant to one of their video streams by kind. The kind is fixed, while the
 * participant reference can be replaced after construction.
 */
package com.brarotro.webrtc.sdk.impl.model;

import com.brarotro.webrtc.sdk.api.model.participant.Participant;

public class ParticipantStream {
    public final VideoType videoType;
    public Participant participant;

    public ParticipantStream(Participant owner, VideoType videoType) {
        this.participant = owner;
        this.videoType = videoType;
    }
}
