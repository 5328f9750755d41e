// Stand-in for Play services' GoogleApiAvailability (play-services-base is not served here, and
// no machine has the Play services app): reports Play services as available, so the app's own
// code runs on to the location and map stand-ins.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS in this stub; the real method reports Play services that are missing,
        // outdated or disabled.
        return ConnectionResult.SUCCESS;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
