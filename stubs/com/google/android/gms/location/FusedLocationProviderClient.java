// Stand-in for Play services' FusedLocationProviderClient (needs the Play services app, which no
// machine has): hands on to Android's LocationManager. Updates come from every enabled provider
// but the passive one, whatever the request's priority, so a fix set on any provider (e.g. by
// Robolectric's ShadowLocationManager) reaches the callback.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the enabled providers, or null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        callback.listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                // The request's fastest interval is not used in this stub, whereas the fused
                // provider may deliver fixes as often as it allows.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, callback.listener, looper);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            removeLocationUpdates(callback);
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        if (callback.listener != null) {
            manager.removeUpdates(callback.listener);
            callback.listener = null;
        }
        return Tasks.forResult(null);
    }
}
