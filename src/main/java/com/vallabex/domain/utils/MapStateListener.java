package com.vallabex.domain.utils;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.vallabex.domain.polyline.trail.TrailSupportMapFragment;

import java.util.Timer;

/**
 * <p/>
 * This class provides an easy way for users to listen
 * user interactions on the map. Various public events
 * will be fired when user manipulates the map.
 * <p/>
 * <ul>
 * <li>When some manipulation occurred (e.g. a touch) </li>
 * <li>from now until the map goes to idle (=end of camera animation)</li>
 * </ul>
 * user can listen two important events, first
 * {@link #onCameraMoving}
 * when map moving (camera change) is started.
 * {@link #onCameraIdle}
 * when map moving (camera change) is stopped.
 * <p/>
 * From events, the class can tell when user is pressing
 * the map(a.k.a touching) or not, and reliably dispatch
 * {@link #onTouchStarted}
 * when user starts touching the map.
 * {@link #onTouchEnded}
 * when user ends touching the map.
 * </ul>
 * Note that user may touch without moving the map,
 * you must using both touch related and moving related
 * events to make sure the "End event" of things
 * will be triggered.
 * <p/>
 * E.g, when a touch started, a loading view is showed,
 * after the touch ended, it is hided.
 * <p/>
 * However, if you only call showLoading in onTouchStarted,
 * and call hideLoading in onCameraIdle, the loading view
 * may never be hidden. If you shows the loading at beginning
 * of onCameraMove, then call hideLoading at both onTouchEnded and onCameraIdle,
 * your loading can be correctly dismissed.
 */
public abstract class MapStateListener {

    /**
     * Whether user is touching the map.
     */
    public boolean touching = false;
    /**
     * onCameraIdle is dispatched
     */
    public boolean idleDispatched = false;
    public final GoogleMap map;
    public final Activity activity;
    public Timer idleTimer;
    public CameraPosition cameraPosition;

    /**
     * @param map      can not be null
     * @param fragment the map fragment, can not be null
     * @param activity a activity, can not be null
     */
    public MapStateListener(GoogleMap map, TrailSupportMapFragment fragment, Activity activity) {
        this.map = map;
        this.activity = activity;
        // Registers as the map's camera change callback, which replaces any earlier one.
        map.setOnCameraChangeListener(new CameraChangeListener(this));
        MapStateListener$1 listener = new MapStateListener$1(this);
        // Touches are tracked only when the fragment has a touch wrapper; otherwise only camera
        // changes drive the callbacks.
        if (fragment.getTouchWrapper() != null) {
            fragment.getTouchWrapper().setTouchListener(listener);
        }

    }

    /**
     * called when the map camera movement is started
     * (the camera state is changed from idle to moving).
     */
    public abstract void onCameraMoving();


    /**
     * called when the map camera movement is ended
     * (the camera state is changed from moving to idle).
     */
    public abstract void onCameraIdle();

    /**
     * called when the user started touches the map
     */
    public abstract void onTouchStarted();

    /**
     * called when user stopped touching the map
     */
    public abstract void onTouchEnded();

    /**
     * Records the current camera position, then checks after 500 ms
     * whether the camera is still there to dispatch onCameraIdle.
     */
    public final void scheduleIdleCheck() {
        // The snapshot is posted to the UI thread, where the map must be read. From another thread
        // it runs later, possibly after the timer is armed.
        activity.runOnUiThread(new MapStateRunnable(this, 1));
        // At most one idle check is pending at a time, because each call cancels the previous
        // timer.
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer.purge();
        }
        // A cancelled Timer cannot be reused, so a fresh one (with its own thread) is created each
        // time.
        idleTimer = new Timer();
        // After 500 ms the position is compared again; a touch or camera change in between cancels
        // this check.
        idleTimer.schedule(new MapStateListener$2(this), 500);
    }

}
