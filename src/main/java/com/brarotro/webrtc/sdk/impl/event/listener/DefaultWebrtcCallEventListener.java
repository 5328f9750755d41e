/*
 * Every one of the sixteen callbacks has an empty body, so any event a subclass leaves alone is
 * dropped silently, with no logging or state change.
 */
package com.brarotro.webrtc.sdk.impl.event.listener;

import com.brarotro.webrtc.sdk.api.event.call.CallEarlyMediaEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallEstablishedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallHangupEvent;
import com.brarotro.webrtc.sdk.api.event.call.CallRingingEvent;
import com.brarotro.webrtc.sdk.api.event.call.CameraVideoAddedEvent;
import com.brarotro.webrtc.sdk.api.event.call.CameraVideoUpdatedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ErrorEvent;
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareAddedEvent;
import com.brarotro.webrtc.sdk.api.event.call.ScreenShareRemovedEvent;
import com.brarotro.webrtc.sdk.api.event.listener.WebrtcCallEventListener;

/**
 * A WebrtcCallEventListener that ignores every event; subclasses override the ones they need.
 */
public class DefaultWebrtcCallEventListener implements WebrtcCallEventListener {
    @Override public void onRinging(CallRingingEvent event) {}
    @Override public void onEarlyMedia(CallEarlyMediaEvent event) {}
    @Override public void onEstablished(CallEstablishedEvent event) {}
    /**
     * Overriding this is the only way, through this class, to read the CallHangupEvent's ErrorCode
     * when the call ends.
     */
    @Override public void onHangup(CallHangupEvent event) {}
    /**
     * Likewise, a call failure and its ErrorCode are lost unless a subclass overrides onError.
     */
    @Override public void onError(ErrorEvent event) {}
    @Override public void onCameraVideoAdded(CameraVideoAddedEvent event) {}
    @Override public void onCameraVideoUpdated(CameraVideoUpdatedEvent event) {}
    /**
     * The argument-free callbacks, like this one, only signal that something happened. A subclass
     * that needs the current state must record it itself.
     */
    @Override public void onCameraVideoRemoved() {}
    @Override public void onScreenShareAdded(ScreenShareAddedEvent event) {}
    @Override public void onScreenShareRemoved(ScreenShareRemovedEvent event) {}
    @Override public void onRemoteCameraVideoAdded(CameraVideoAddedEvent event) {}
    @Override public void onRemoteCameraVideoRemoved() {}
    @Override public void onRemoteScreenShareAdded(ScreenShareAddedEvent event) {}
    @Override public void onRemoteScreenShareRemoved() {}
    /**
     * Mute and unmute also do nothing by default. A subclass showing mute state should override
     * both so its flag stays in step.
     */
    @Override public void onRemoteMuted() {}
    @Override public void onRemoteUnmuted() {}
}
