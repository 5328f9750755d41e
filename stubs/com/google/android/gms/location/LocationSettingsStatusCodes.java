// Stand-in for Play services' LocationSettingsStatusCodes (play-services-location needs the Play
// services app, which no machine has); RESOLUTION_REQUIRED comes from CommonStatusCodes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
