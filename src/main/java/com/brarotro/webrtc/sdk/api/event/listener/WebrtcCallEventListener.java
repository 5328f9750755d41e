/*
 * Set through CallWebrtcRequest or WebrtcCall.setEventListener. Changes to local media and to the
 * other side's media have separate methods, and the remote ones reuse the local event classes.
 */
package com.brarotro.webrtc.sdk.api.event.listener;

import com.brarotro.webrtc.sdk.api.event.call.CallEarlyMediaEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent;
import com.brarotro.webrtc.sdk.api.event.call.CameraVideoAddedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CameraVideoUpdatedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareAddedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareRemovedEvent;

/**
 * The events of a WebRTC call: its progress, the media either side adds or removes, and its end.
 */
public interface WebrtcCallEventListener {
    void onRinging(CallRingingEvent event);

    void onEarlyMedia(CallEarlyMediaEvent event);

    void onEstablished(CallEstablishedEvent event);

    void onHangup(CallHangupEvent event);

    void onError(ErrorEvent event);

    void onCameraVideoAdded(CameraVideoAddedEvent event);

    void onCameraVideoUpdated(CameraVideoUpdatedEvent event);

    /**
     * No event object is passed; the call only signals that the local camera video is gone.
     */
    void onCameraVideoRemoved();

    void onScreenShareAdded(ScreenShareAddedEvent event);

    void onScreenShareRemoved(ScreenShareRemovedEvent event);

    /**
     * Reuses CameraVideoAddedEvent for the other side's video. The same class also reaches
     * onCameraVideoAdded, so the method called, not the event, tells which side it is.
     */
    void onRemoteCameraVideoAdded(CameraVideoAddedEvent event);

    void onRemoteCameraVideoRemoved();

    void onRemoteScreenShareAdded(ScreenShareAddedEvent event);

    void onRemoteScreenShareRemoved();

    /**
     * Remote mute state arrives only as a pair of argument-free calls, so a listener that shows it
     * must keep its own flag.
     */
    void onRemoteMuted();

    void onRemoteUnmuted();
}
