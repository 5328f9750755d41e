// Stand-in for the Google Maps SDK's OnMapReadyCallback (Play services is not on this machine).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
