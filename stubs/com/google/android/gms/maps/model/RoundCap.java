// Stand-in for the Google Maps SDK's RoundCap (Play services is not on this machine).
package com.google.android.gms.maps.model;

/**
 * Told apart from other caps only by its class, since Cap keeps no kind here.
 */
public final class RoundCap extends Cap {
}
