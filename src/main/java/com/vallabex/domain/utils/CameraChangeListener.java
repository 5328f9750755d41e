/*
 * Forwards map camera changes to a MapStateListener: the first change after an idle report is
 * turned into a moving event, and each change made without a finger on the map restarts the idle
 * check.
 */
package com.vallabex.domain.utils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public final class CameraChangeListener implements GoogleMap.OnCameraChangeListener {

    public final MapStateListener owner;

    public CameraChangeListener(MapStateListener mapStateListener) {
        this.owner = mapStateListener;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // Cancelling the pending timer and clearing the recorded position keeps an old check from
        // reporting idle during the new move.
        if (this.owner.idleDispatched) {
            if (this.owner.idleTimer != null) {
                this.owner.idleTimer.cancel();
                this.owner.idleTimer.purge();
            }
            this.owner.idleDispatched = false;
            this.owner.cameraPosition = null;
            this.owner.onCameraMoving();
        }
        // While touching, the touch-up handler schedules the check instead.
        if (!this.owner.touching) {
            this.owner.scheduleIdleCheck();
        }
    }
}
