package com.vallabex.domain.utils;

/**
 * Kind 0 dispatches onCameraIdle when the camera has not moved since the
 * recorded position; any other kind records the current camera position.
 */
public final class MapStateRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public MapStateRunnable(Object mainObject, int kind) {
        this.kind = kind;
        this.target = mainObject;
    }

    public final void run() {
        switch (this.kind) {
            case 0:

                // Kind 0 is constructed only with a MapStateListener$2 target; any other target
                // fails this cast.
                MapStateListener mapStateListener = ((MapStateListener$2) this.target).owner;

                // A null recorded position never equals the current one, so idle waits for a new
                // snapshot. idleDispatched limits onCameraIdle to once per movement.
                if (mapStateListener.map.getCameraPosition().equals(mapStateListener.cameraPosition) && !mapStateListener.idleDispatched) {
                    mapStateListener.idleDispatched = true;
                    mapStateListener.onCameraIdle();
                }
                break;
            default:
                // Other kinds expect the MapStateListener itself as the target.
                MapStateListener mapStateListener1 = (MapStateListener) this.target;
                mapStateListener1.cameraPosition = mapStateListener1.map.getCameraPosition();
                break;
        }
    }

}
