// Stand-in for the Google Maps SDK's Projection (Play services is not on this machine): converts
// between map points and screen pixels with the Web Mercator projection of the map stand-in's
// camera (tilt and bearing are not drawn, so they are left out).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final double centerX;
    private final double centerY;
    private final double scale;

    Projection(CameraPosition camera, double centerX, double centerY, float density) {
        this.camera = camera;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = worldSize(camera.zoom, density);
    }

    public Point toScreenLocation(LatLng point) {
        return new Point(
                (int) Math.round(centerX + (x(point.longitude) - x(camera.target.longitude)) * scale),
                (int) Math.round(centerY + (y(point.latitude) - y(camera.target.latitude)) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = x(camera.target.longitude) + (point.x - centerX) / scale;
        double worldY = y(camera.target.latitude) + (point.y - centerY) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY)))), worldX * 360 - 180);
    }

    /** Longitude as a share of the world's width, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a share of the world's height, 0 at the top (about 85.05 degrees north). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The world's width in pixels: 256 dp at zoom 0, doubled at each zoom level. */
    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }
}
