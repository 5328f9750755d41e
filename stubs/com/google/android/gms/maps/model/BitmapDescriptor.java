// Stand-in for the Google Maps SDK's BitmapDescriptor (Play services is not on this machine): the
// image a marker shows, kept as given (a bitmap, a drawable resource id, or a default hue).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /**
     * Public fields here, unlike the SDK's BitmapDescriptor, which keeps its image opaque to the
     * app.
     */
    public final Bitmap bitmap;
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
