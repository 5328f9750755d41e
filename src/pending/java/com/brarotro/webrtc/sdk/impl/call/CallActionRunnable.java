/*
 * Runs one of five call actions, chosen by `kind`, against a `target` with a `payload`; both are
 * cast inside `run` according to the kind. Kind 0 applies a remote description to a data channel.
 * Kind 1 runs a task while holding a semaphore permit. Kind 2 sets up local media and creates the
 * offer for an outgoing call. Kind 3 records a newly received remote video track. Any other kind
 * tears down the local screen share. Kind 3 can queue a kind 4 instance through `Runner.execute`,
 * and every listener call is wrapped so that a listener exception is only logged.
 */
package com.brarotro.webrtc.sdk.impl.call;

import com.brarotro.webrtc.sdk.api.event.call.ParticipantCameraVideoAddedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ParticipantScreenShareAddedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareRemovedEvent;
import com.brarotro.webrtc.sdk.api.event.listener.ApplicationCallEventListener;
import com.brarotro.webrtc.sdk.api.model.RemoteVideo;
import com.brarotro.webrtc.sdk.api.model.VideoRemovalReason;
import com.brarotro.webrtc.sdk.api.model.participant.Participant;
import com.brarotro.webrtc.sdk.api.model.video.RTCVideoTrack;
import com.brarotro.webrtc.sdk.api.options.ApplicationCallOptions;
import com.brarotro.webrtc.sdk.impl.call.handler.AudioMediaHandler;
import com.brarotro.webrtc.sdk.impl.call.handler.ScreenShareVideoMediaHandler;
import com.brarotro.webrtc.sdk.impl.gateway.socket.RequestFactory;
import com.brarotro.webrtc.sdk.impl.model.MediaUpdateStatus;
import com.brarotro.webrtc.sdk.impl.model.ParticipantStream;
import com.brarotro.webrtc.sdk.impl.model.VideoType;
import com.brarotro.webrtc.sdk.impl.util.Runner;
import com.brarotro.webrtc.sdk.logging.Logger;

import java.util.HashMap;
import java.util.Timer;

import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpTransceiver;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public final class CallActionRunnable implements Runnable {
    /**
     * Values 0 to 3 pick explicit branches; any other value, including the 4 queued from kind 3,
     * falls to the screen-share teardown.
     */
    public final int kind;
    /**
     * The type depends on `kind`: `DefaultDataChannel` for 0, its `DataChannelThread` for 1,
     * `DefaultOutgoingApplicationCall` for 2, `DefaultApplicationCall` otherwise; a mismatch
     * throws ClassCastException in `run`.
     */
    public final Object target;
    /**
     * Per kind: `SessionDescription` (0), `Runnable` (1), `ApplicationCallOptions` (2),
     * `RtpTransceiver` (3), `VideoRemovalReason` (default).
     */
    public final Object payload;

    public CallActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                DefaultDataChannel defaultDataChannel = (DefaultDataChannel) target;
                // A closed peer connection makes the description be dropped after logging; the
                // caller gets no signal.
                if (defaultDataChannel.isClosed()) {
                    DefaultDataChannel.LOGGER.error("[DATA CHANNEL] Cannot set remote description. Data channel peer connection closed.");
                    return;
                }
                // The outcome arrives later through the `DefaultDataChannel$2` observer, so `run`
                // returns before the description is applied.
                defaultDataChannel.peerConnection.setRemoteDescription(new DefaultDataChannel$2(defaultDataChannel), (SessionDescription) payload);
                return;
            case 1:
                DefaultDataChannel.DataChannelThread dataChannelThread = (DefaultDataChannel.DataChannelThread) target;
                // Blocks the calling thread until a permit is free, and interrupts do not end the
                // wait.
                dataChannelThread.semaphore.acquireUninterruptibly();
                Timer timer = new Timer();
                DefaultDataChannel$DataChannelThread$2 dataChannelThread2 = new DefaultDataChannel$DataChannelThread$2(dataChannelThread);
                // The 20 ms timer is started before the payload runs, so its delay counts from
                // acquiring the permit, not from the payload finishing; each call creates its own
                // `Timer`.
                timer.schedule(dataChannelThread2, 20L);
                ((Runnable) payload).run();
                return;
            case 2:
                DefaultOutgoingApplicationCall defaultOutgoingApplicationCall = (DefaultOutgoingApplicationCall) target;
                ApplicationCallOptions options = (ApplicationCallOptions) payload;
                // Local media must exist before the audio handler and its stream are read below.
                defaultOutgoingApplicationCall.initializeLocalMedia(options);
                AudioMediaHandler audioMediaHandler = defaultOutgoingApplicationCall.audioMediaHandler;
                if (audioMediaHandler != null) {
                    // Takes the first audio track; an empty track list would throw here.
                    AudioTrack audioTrack = audioMediaHandler.mediaStream.audioTracks.get(0);
                    RtpTransceiver transceiver = audioMediaHandler.peerConnection.addTransceiver(audioTrack);
                    // Keeps the transceiver on the handler so later code can reach the audio
                    // sender.
                    audioMediaHandler.transceiverHolder.transceiver = transceiver;
                    // SEND_RECV makes the offer both send local audio and ask to receive remote
                    // audio.
                    transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV);
                }
                if (options.isVideo()) {
                    defaultOutgoingApplicationCall.initializeCameraVideo();
                }
                // Checked after media setup, so a closed connection still leaves local media
                // initialised, but no offer is made.
                if (DefaultApplicationCall.isPeerConnectionClosed(defaultOutgoingApplicationCall.audioConnection.peerConnection)) {
                    DefaultOutgoingApplicationCall.LOGGER.error("[OUTGOING APPLICATION CALL] Cannot create offer. Audio peer connection closed.");
                    return;
                }
                // The offer is handled in `DefaultOutgoingApplicationCall$1`, which also gets the
                // options; no extra constraints are passed.
                defaultOutgoingApplicationCall.audioConnection.peerConnection.createOffer(new DefaultOutgoingApplicationCall$1(defaultOutgoingApplicationCall, options), new MediaConstraints());
                return;
            case 3:
                DefaultApplicationCall defaultApplicationCall = (DefaultApplicationCall) target;
                RtpTransceiver rtpTransceiver = (RtpTransceiver) payload;
                // The transceiver mid is the key into `participantStreams`; a mid with no entry
                // leaves `participantStream` null and fails on the next field read.
                String mid = rtpTransceiver.getMid();
                MediaStreamTrack track = rtpTransceiver.getReceiver().track();
                // The cast assumes the receiver carries a video track.
                RTCVideoTrack rtcVideoTrack = new RTCVideoTrack((VideoTrack) track);
                ParticipantStream participantStream = (ParticipantStream) defaultApplicationCall.participantStreams.get(mid);
                Participant participant = participantStream.participant;
                HashMap videos = defaultApplicationCall.remoteVideos;
                // Remote videos are keyed by endpoint identifier, and one `RemoteVideo` holds both
                // a camera slot and a screen-share slot.
                RemoteVideo remoteVideo = (RemoteVideo) videos.get(participant.getEndpoint().identifier());
                if (participantStream.videoType.equals(VideoType.CAMERA)) {
                    // The first track for an endpoint creates the entry with the other slot null.
                    // For example, camera first gives `RemoteVideo(camera, null)`, and a later
                    // screen share fills the second slot through `setScreenShare`.
                    if (remoteVideo == null) {
                        videos.put(participant.getEndpoint().identifier(), new RemoteVideo(rtcVideoTrack, null));
                    } else {
                        remoteVideo.setCamera(rtcVideoTrack);
                    }
                    ParticipantCameraVideoAddedEvent participantCameraVideoAddedEvent = new ParticipantCameraVideoAddedEvent(participant, rtcVideoTrack);
                    ApplicationCallEventListener applicationCallEventListener = defaultApplicationCall.eventListener;
                    // With no listener, the track is still stored but no event is raised.
                    if (applicationCallEventListener == null) {
                        return;
                    }
                    try {
                        applicationCallEventListener.onParticipantCameraVideoAdded(participantCameraVideoAddedEvent);
                        return;
                    } catch (Exception e) {
                        Logger logger = DefaultApplicationCall.LOGGER;
                        StringBuilder sb = new StringBuilder("Exception while invoking call event listener! ");
                        sb.append(e.getMessage());
                        logger.error(sb.toString());
                        return;
                    }
                }
                // Video types other than CAMERA and SCREENSHARE store nothing and raise no event.
                if (participantStream.videoType.equals(VideoType.SCREENSHARE)) {
                    if (remoteVideo == null) {
                        videos.put(participant.getEndpoint().identifier(), new RemoteVideo(null, rtcVideoTrack));
                    } else {
                        remoteVideo.setScreenShare(rtcVideoTrack);
                    }
                    // A remote presenter took over, so the local screen share is stopped
                    if (defaultApplicationCall.hasScreenShare()) {
                        VideoRemovalReason videoRemovalReason = VideoRemovalReason.ACTIVE_PRESENTER_CHANGED;
                        // Local teardown is queued only when the screen-share transceiver exists.
                        // The status is set to REMOVING_VIDEO before queuing, so it already shows
                        // the pending removal.
                        if (defaultApplicationCall.screenShareHandler.transceiverHolder.transceiver != null) {
                            defaultApplicationCall.mediaUpdateStatus = MediaUpdateStatus.REMOVING_VIDEO;
                            // The teardown is queued, not awaited, so the screen-share-added event
                            // below can reach the listener before the local share is gone.
                            Runner.execute(new CallActionRunnable(4, defaultApplicationCall, videoRemovalReason));
                        }
                    }
                    ParticipantScreenShareAddedEvent participantScreenShareAddedEvent = new ParticipantScreenShareAddedEvent(participant, rtcVideoTrack);
                    ApplicationCallEventListener applicationCallEventListener2 = defaultApplicationCall.eventListener;
                    if (applicationCallEventListener2 == null) {
                        return;
                    }
                    try {
                        applicationCallEventListener2.onParticipantScreenShareAdded(participantScreenShareAddedEvent);
                        return;
                    } catch (Exception e2) {
                        Logger logger2 = DefaultApplicationCall.LOGGER;
                        StringBuilder sb2 = new StringBuilder("Exception while invoking call event listener! ");
                        sb2.append(e2.getMessage());
                        logger2.error(sb2.toString());
                        return;
                    }
                }
                return;
            default:
                DefaultApplicationCall defaultApplicationCall2 = (DefaultApplicationCall) target;
                ScreenShareVideoMediaHandler screenShareVideoMediaHandler = defaultApplicationCall2.screenShareHandler;
                ScreenCapturerAndroid screenCapturerAndroid = screenShareVideoMediaHandler.screenCapturer;
                // The capturer is stopped before it is disposed, then nulled so a repeat teardown
                // skips it.
                if (screenCapturerAndroid != null) {
                    screenCapturerAndroid.stopCapture();
                    screenShareVideoMediaHandler.screenCapturer.dispose();
                    screenShareVideoMediaHandler.screenCapturer = null;
                }
                VideoSource videoSource = screenShareVideoMediaHandler.videoSource;
                if (videoSource != null) {
                    videoSource.dispose();
                    screenShareVideoMediaHandler.videoSource = null;
                }
                // `screenShareHandler` is read without a null check at the start of this branch,
                // so running it with no handler throws; after this point the field is null.
                defaultApplicationCall2.screenShareHandler.release();
                defaultApplicationCall2.screenShareHandler = null;
                // If camera video remains, a publish update keeps it published; otherwise the
                // whole publication is withdrawn. Both paths pass `audioFlag || mediaFlag`.
                if (!defaultApplicationCall2.hasCameraVideo()) {
                    String createUnpublishRequest = RequestFactory.createUnpublishRequest(defaultApplicationCall2.callId, defaultApplicationCall2.audioFlag || defaultApplicationCall2.mediaFlag);
                    defaultApplicationCall2.gateway.send(createUnpublishRequest);
                } else {
                    defaultApplicationCall2.sendPublishUpdate(defaultApplicationCall2.audioFlag || defaultApplicationCall2.mediaFlag);
                }
                // The reason comes from the queuer, e.g. ACTIVE_PRESENTER_CHANGED when kind 3
                // triggered the removal.
                ScreenShareRemovedEvent screenShareRemovedEvent = new ScreenShareRemovedEvent((VideoRemovalReason) payload);
                ApplicationCallEventListener applicationCallEventListener3 = defaultApplicationCall2.eventListener;
                if (applicationCallEventListener3 == null) {
                    return;
                }
                try {
                    applicationCallEventListener3.onScreenShareRemoved(screenShareRemovedEvent);
                    return;
                } catch (Exception e3) {
                    Logger logger3 = DefaultApplicationCall.LOGGER;
                    StringBuilder sb3 = new StringBuilder("Exception while invoking call event listener! ");
                    sb3.append(e3.getMessage());
                    logger3.error(sb3.toString());
                    return;
                }
        }
    }
}
