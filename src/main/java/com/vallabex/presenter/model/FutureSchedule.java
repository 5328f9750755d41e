/*
 * Mutable holder for one scheduled pickup, with public fields and no checks on any value.
 */
package com.vallabex.presenter.model;

import com.google.android.gms.maps.model.LatLng;

public class FutureSchedule {
    public String pickupId;
    public String pickupAddress;
    public String destinationAddress;
    public String manual_destination_address;
    public LatLng pickupLatLng;
    public LatLng destinationLatLng;
    public String pickupTime;
    public int status;
    public int modifiable;
    @Override
    public final String toString() {
        return pickupId+" "+pickupLatLng+" "+pickupTime+" "+status;
    }
}
