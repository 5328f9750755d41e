/*
 * Timer task that returns to the UI thread to run the idle check, since the map must be read
 * there.
 */
package com.vallabex.domain.utils;

import java.util.TimerTask;

class MapStateListener$2 extends TimerTask {
    public final MapStateListener owner;

    public MapStateListener$2(MapStateListener mapStateListener) {
        super();
        this.owner = mapStateListener;
    }

    @Override
    public void run() {
        // Kind 0 makes MapStateRunnable compare the camera with the recorded position.
        this.owner.activity.runOnUiThread(new MapStateRunnable(this, 0));
    }
}
