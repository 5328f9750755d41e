// Stand-in for the Google Maps SDK's GoogleMap (a renderer that needs Play services, which no
// machine has): draws nothing, but keeps the markers, polylines, circles, camera, style, padding
// and listeners the app gives it, so that a run can read where the app put them. Camera moves
// apply at once and report to the camera listeners on the main thread, as the SDK does; with
// my-location on, fixes come through the FusedLocationProviderClient stand-in.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private MapStyleOptions mapStyle;
    private final int[] padding = new int[4];
    private LocationCallback myLocationUpdates;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.from(this);
        CameraPosition moved = cameraPosition;
        main.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange(moved);
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    /** Applied at once, like moveCamera: nothing is drawn, so nothing is animated. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        // onCancel is never called in this stub, as the move is instant; in the SDK it is called
        // when the animation is interrupted.
        if (callback != null) main.post(callback::onFinish);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options, circles);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, padding[0] + innerWidth() / 2.0, padding[1] + innerHeight() / 2.0, density());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // Always true in this stub, as the style is only kept; the SDK returns false when the
        // style cannot be parsed.
        return true;
    }

    public boolean isMyLocationEnabled() {
        return myLocationUpdates != null;
    }

    /** Needs a location permission, as in the SDK (a SecurityException without one). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == isMyLocationEnabled()) return;
        if (!enabled) {
            LocationServices.getFusedLocationProviderClient(view.getContext()).removeLocationUpdates(myLocationUpdates);
            myLocationUpdates = null;
            return;
        }
        myLocationUpdates = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                Location location = result.getLastLocation();
                if (onMyLocationChangeListener != null && location != null) {
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            }
        };
        Exception failure = LocationServices.getFusedLocationProviderClient(view.getContext()).requestLocationUpdates(
                LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000),
                myLocationUpdates, Looper.getMainLooper()).getException();
        if (failure instanceof SecurityException) {
            myLocationUpdates = null;
            throw (SecurityException) failure;
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdleListener = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStartedListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { onCameraChangeListener = listener; }
    /**
     * The listener is only kept in this stub and never called, since nothing can be tapped; the
     * SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { onMyLocationChangeListener = listener; }

    // Read-outs of the stand-in (not SDK members): what the app has put on the map.
    public List<Marker> getMarkers() { return Collections.unmodifiableList(markers); }
    public List<Polyline> getPolylines() { return Collections.unmodifiableList(polylines); }
    public List<Circle> getCircles() { return Collections.unmodifiableList(circles); }
    public MapStyleOptions getMapStyle() { return mapStyle; }
    public int[] getPadding() { return padding.clone(); }
    public OnMarkerClickListener getOnMarkerClickListener() { return onMarkerClickListener; }

    int innerWidth() { return Math.max(0, view.getWidth() - padding[0] - padding[2]); }
    int innerHeight() { return Math.max(0, view.getHeight() - padding[1] - padding[3]); }
    float density() { return view.getResources().getDisplayMetrics().density; }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /** Deprecated in the SDK, still called after every camera move. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
