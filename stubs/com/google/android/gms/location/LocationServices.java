// Stand-in for Play services' LocationServices (play-services-location needs the Play services
// app, which no machine has): its clients hand on to Android's LocationManager, whose fixes
// Robolectric's ShadowLocationManager can set.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
