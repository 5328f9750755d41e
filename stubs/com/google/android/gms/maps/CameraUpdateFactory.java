// Stand-in for the Google Maps SDK's CameraUpdateFactory (Play services is not on this machine):
// camera moves for the map stand-in. Zoom stays within 2..21, as on the SDK's maps.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> at(position.target, position.zoom, position.tilt, position.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return at(target, now.zoom, now.tilt, now.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return at(target, zoom, now.tilt, now.bearing);
        });
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return at(now.target, zoom, now.tilt, now.bearing);
        });
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(map -> zoomTo(map.getCameraPosition().zoom + 1).move.from(map));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(map -> zoomTo(map.getCameraPosition().zoom - 1).move.from(map));
    }

    /** Fits bounds into the map's padded area; before the map has a size only the centre moves. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // In this stub the update still applies before layout, whereas the SDK throws
        // IllegalStateException when this update is used before the map has a size.
        return new CameraUpdate(map -> fit(map, bounds, map.innerWidth(), map.innerHeight(), padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width, height, padding));
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height, int padding) {
        double spanX = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
        double spanY = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
        double unit = Projection.worldSize(0f, map.density());
        double fitX = (width - 2.0 * padding) / (unit * Math.max(spanX, 1e-9));
        double fitY = (height - 2.0 * padding) / (unit * Math.max(spanY, 1e-9));
        float zoom = width - 2 * padding > 0 && height - 2 * padding > 0
                ? (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2)) : map.getCameraPosition().zoom;
        return at(bounds.getCenter(), zoom, 0f, 0f);
    }

    private static CameraPosition at(LatLng target, float zoom, float tilt, float bearing) {
        return new CameraPosition(target, Math.max(2f, Math.min(21f, zoom)), tilt, bearing);
    }
}
