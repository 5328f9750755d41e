/*
 * Touch listener set on the map fragment's touch wrapper that keeps a MapStateListener's touching
 * and idle flags current and handles zoom gestures. Touch down cancels any pending idle check,
 * marks touching and reports a new move if idle had been reported; touch up clears touching and
 * schedules an idle check. Zoom handlers change the owner's map camera directly.
 */
package com.vallabex.domain.utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.vallabex.domain.utils.ui_helper.TouchableWrapper;

class MapStateListener$1 implements TouchableWrapper.OnTouchListener {

    public final MapStateListener owner;

    public MapStateListener$1(MapStateListener mapStateListener) {
        this.owner = mapStateListener;
    }

    @Override
    public void onTouchUp() {
        // The check and clear of touching run under the owner's lock, so onTouchEnded fires once
        // for a touch that was marked started.
        synchronized (this.owner) {
            if (this.owner.touching) {
                this.owner.touching = false;
                this.owner.onTouchEnded();
            }
        }
        this.owner.scheduleIdleCheck();//consider current camera movement(if any) is ended.
    }

    @Override
    public void onTouchDown() {
        // Only the first down of a touch cancels the timer and fires onTouchStarted; further downs
        // while touching change nothing here.
        if (!this.owner.touching) {
            if (this.owner.idleTimer != null) {
                this.owner.idleTimer.cancel();
                this.owner.idleTimer.purge();
            }
            this.owner.touching = true;
            this.owner.onTouchStarted();
        }
        // Same reset as in the camera-change listener: a touch after idle was reported counts as
        // the start of a new move.
        if (this.owner.idleDispatched) {
            if (this.owner.idleTimer != null) {
                this.owner.idleTimer.cancel();
                this.owner.idleTimer.purge();
            }
            this.owner.idleDispatched = false;
            this.owner.cameraPosition = null;
            this.owner.onCameraMoving();
        }

    }

    @Override
    public void onZoomOut() {
        GoogleMap map = this.owner.map;
        // Steps zoom by a fixed 0.08 without animation, so zoom 15.0 becomes 14.92.
        float zoom = map.getCameraPosition().zoom - 0.08f;
        CameraUpdate update = CameraUpdateFactory.zoomTo(zoom);
        map.moveCamera(update);
    }

    @Override
    public void onZoomIn() {
        GoogleMap map = this.owner.map;
        // Zoom 15.0 becomes 15.08 in one immediate step.
        float zoom = map.getCameraPosition().zoom + 0.08f;
        CameraUpdate update = CameraUpdateFactory.zoomTo(zoom);
        map.moveCamera(update);
    }

    @Override
    public void onDoubleTap2() {
        GoogleMap map = this.owner.map;
        // Animates a one-level zoom in, in contrast to the small instant steps above.
        CameraUpdate update = CameraUpdateFactory.zoomIn();
        map.animateCamera(update);
    }

    @Override
    public void onTwoFingerTap() {
        GoogleMap map = this.owner.map;
        // Animates a one-level zoom out.
        CameraUpdate update = CameraUpdateFactory.zoomOut();
        map.animateCamera(update);
    }
}
