// Stand-in for Play services' LocationCallback (play-services-location needs the Play services
// app, which no machine has): receives the fixes that FusedLocationProviderClient passes on.
package com.google.android.gms.location;

import android.location.LocationListener;

public abstract class LocationCallback {
    /** The LocationManager listener this callback is registered through, while it is. */
    LocationListener listener;

    public void onLocationResult(LocationResult result) {
    }
}
