// Stand-in for Play services' LocationSettingsResponse (play-services-location needs the Play
// services app, which no machine has): the answer when location is on.
package com.google.android.gms.location;

/**
 * Empty in this stub; the real response also gives getLocationSettingsStates().
 */
public final class LocationSettingsResponse {
}
