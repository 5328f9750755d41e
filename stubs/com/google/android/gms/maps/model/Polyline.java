// Stand-in for the Google Maps SDK's Polyline (Play services is not on this machine): a line the
// map stand-in keeps, with the points and look the app gives it, until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private float width, zIndex;
    private int color, jointType;
    private Cap startCap, endCap;
    private boolean visible;

    /** The map adds the polyline to owner; remove() takes it out again. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        width = options.width;
        zIndex = options.zIndex;
        color = options.color;
        jointType = options.jointType;
        startCap = options.startCap;
        endCap = options.endCap;
        visible = options.visible;
        owner.add(this);
    }

    public void remove() { owner.remove(this); }
    /** A copy, as in the SDK: changing it changes the line only when set back. */
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public int getJointType() { return jointType; }
    public Cap getStartCap() { return startCap; }
    public Cap getEndCap() { return endCap; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
