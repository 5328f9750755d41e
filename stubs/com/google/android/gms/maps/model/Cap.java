// Stand-in for the Google Maps SDK's Cap (Play services is not on this machine): how a polyline
// ends.
package com.google.android.gms.maps.model;

/**
 * Empty here; the SDK's Cap records which kind of cap it is.
 */
public class Cap {
}
