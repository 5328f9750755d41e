// Stand-in for the Google Maps SDK's PolylineOptions (Play services is not on this machine): what
// a polyline is added with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f, zIndex;
    int color = 0xff000000, jointType = JointType.DEFAULT;
    /**
     * Plain Cap objects by default here; the SDK defaults both ends to a ButtCap.
     */
    Cap startCap = new Cap(), endCap = new Cap();
    boolean visible = true;

    public PolylineOptions add(LatLng... points) { Collections.addAll(this.points, points); return this; }
    public PolylineOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    /**
     * A null cap is stored here; the SDK throws on it.
     */
    public PolylineOptions startCap(Cap cap) { startCap = cap; return this; }
    public PolylineOptions endCap(Cap cap) { endCap = cap; return this; }
    public PolylineOptions jointType(int type) { jointType = type; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }

    public List<LatLng> getPoints() { return points; }
}
