/*
 * Tracks device location through Google Play services. Construction starts a cycle that connects a
 * GoogleApiClient, reports a cached last-known fix, and then streams fused-provider updates to the
 * listener at the given interval and priority. Each fix is kept in lastLocation and written to
 * Prefs, so getLatitude and getLongitude can fall back to the stored value when no live fix
 * exists. A main-thread Handler drives a restart loop: 20 s after startLocating it stops
 * everything, waits 2 s and starts again. The lifecycle methods lock the instance, the same
 * monitor that onConnected takes.
 */
package com.vallabex.domain.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils

/**
 * Suppresses deprecation warnings from the Play services APIs this class uses, such as
 * GoogleApiClient.
 */
@Suppress("DEPRECATION")
class LocationFetcher(
    private val updateListener: LocationUpdate?,
    private val intervalMs: Long,
    private var priority: Int,
    private val prefs: Prefs
) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private var apiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    /**
     * Most recent fix. stopUpdates and connection loss clear it, so readers then fall back to a
     * fused lookup or to Prefs.
     */
    private var lastLocation: Location? = null
    /**
     * Holds the single pending step of the restart loop, either the 20 s timeout or the 2 s
     * restart. Each schedule overwrites both fields, so cancelTimeout can only remove the latest
     * one.
     */
    private var handler: Handler? = null
    private var timeoutRunnable: Runnable? = null

    // Keeps the newest location, reports it and stores its coordinates
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val loc = locationResult.lastLocation

            if (loc != null) {
                try {
                    lastLocation = loc
                    updateListener?.onLocationUpdate(loc, priority)
                    saveLocation(context, loc.latitude, loc.longitude)
                } catch (e: Exception) {
                    Utils.logError(e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Construction fails unless updateListener is also a Context.
     */
    private val context: Context = updateListener as Context

    /**
     * Kotlin runs initializers in declaration order, so context and locationCallback above are
     * already set when startLocating uses them.
     */
    init {
        startLocating()
    }

    override fun onConnected(bundle: Bundle?) {
        // Immediately use last known location if available
        val lastKnown = getLastLocation()
        if (lastKnown != null) {
            // Replaces the location's extras with a "cached" flag so the listener can tell this
            // fix apart from live updates.
            lastKnown.extras = Bundle().apply {
                putBoolean("cached", true)
            }
            updateListener?.onLocationUpdate(lastKnown, priority)
        }

        synchronized(this) {
            try {
                // Runs under the instance lock so it cannot interleave with stopUpdates removing
                // the same callback.
                requestLocationUpdates(priority, intervalMs)
            } catch (e: Exception) {
                Utils.logError(e)
                e.printStackTrace()
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {
        // The connection to Google Play services was lost for some reason.
        lastLocation = null
    }


    override fun onConnectionFailed(result: ConnectionResult) {
        // No retry happens here; the 20 s timeout scheduled by startLocating restarts the cycle.
        lastLocation = null
    }

    @Synchronized
     fun connectClient(context: Context) {
        // Each call builds a new client and drops the reference to the old one, so the old client
        // must be disconnected first, as startLocating does through stopUpdates.
        apiClient = GoogleApiClient.Builder(context)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        apiClient?.connect()
    }


    @Synchronized
    fun startLocating() {
        stopUpdates()

        val result = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context)
        // Without Play services no client is created, but the timeout is still scheduled, so the
        // cycle retries every 22 s (the 20 s timeout plus the 2 s delay).
        if (result == ConnectionResult.SUCCESS) {
            connectClient(context)
        }
        // Started at t=0, the timeout fires at 20 s. restartAfterDelay then stops and posts
        // startLocating for 22 s, which schedules the next timeout at 42 s.
        scheduleTimeout()

    }


    @Synchronized
    fun stopUpdates() {
        try {
            // Clearing the fix makes readers fall back to a fused lookup or to Prefs until a new
            // update arrives.
            lastLocation = null
            if(apiClient!=null){
                // Updates are removed from the fused client only while the client is connected; a
                // client that is still connecting is just disconnected.
                if (apiClient!!.isConnected) {
                    LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(locationCallback)
                    apiClient!!.disconnect()
                } else if (apiClient?.isConnecting == true) {
                    apiClient!!.disconnect()
                }
            }
        } catch (ex: Exception) {
            Utils.logError(ex)
        }
        // Runs even after a logged exception above, so the pending timer is cleared in either
        // case.
        cancelTimeout()
    }

    @Synchronized
     fun restartAfterDelay() {
        stopUpdates()
        // This posted restart is kept in handler, so cancelTimeout removes it if stopUpdates
        // runs during the 2 s delay.
        handler = Handler(context.mainLooper)
        timeoutRunnable = Runnable { startLocating() }
        handler?.postDelayed(timeoutRunnable ?: return, 2000)
    }

    // Restarts the location request 20 seconds after it was started
    @Synchronized
    private fun scheduleTimeout() {
        try {
            handler = Handler(Looper.getMainLooper())
            timeoutRunnable = Runnable { restartAfterDelay() }
            handler?.postDelayed(timeoutRunnable ?: return, 20_000)
        } catch (ex: Exception) {
            Utils.logError(ex)
        }
    }

    @Synchronized
    private fun cancelTimeout() {
        try {
            if (handler != null && timeoutRunnable != null) {
                // Only the runnable currently stored can be removed; any earlier one that was
                // overwritten stays posted.
                handler?.removeCallbacks(timeoutRunnable!!)
            }
        } catch (ex: Exception) {
            Utils.logError(ex)
            ex.printStackTrace()
        } finally {
            // Cleared in finally so the next schedule starts from an empty slot even if removal
            // failed.
            handler = null
            timeoutRunnable = null
        }
    }

    fun getLatitude(): Double {
        try {
            val loc = getLastLocation()
            if (loc != null) {
                return loc.latitude
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
        // Falls back to the stored coordinate. With nothing stored, the default "0" yields 0.0,
        // and a non-numeric stored value throws outside the try.
        return prefs.getString("location_lat", "0")!!.toDouble()
    }

    fun getLongitude(): Double {
        try {
            val loc = getLastLocation()
            if (loc != null) {
                return loc.longitude
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
        return prefs.getString("location_lng", "0")!!.toDouble()
    }

    private fun getLastLocation(): Location? {
        try {
            if(lastLocation!= null){
                return lastLocation
            }
            if (apiClient != null && apiClient!!.isConnected) {
                // Check for location permissions
                val permissionState = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.getFusedLocationProviderClient(context).lastLocation
                        .addOnSuccessListener(OnSuccessListener { location: Location? ->
                            if (location != null) {
                                lastLocation = location
                                saveLocation(context, location.latitude, location.longitude)
                            }
                        })
                    // Returns lastLocation as it stands at this point. The fix requested above is
                    // stored only when its success listener runs, so this call can return null
                    // while a later call sees that fix.
                    return lastLocation
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.logError(e)
        }
        return null
    }

    @Synchronized
    fun saveLocation(context: Context, lat: Double, lng:Double) {
        prefs.putString("location_lat", "$lat")
        prefs.putString("location_lng", "$lng")
    }

    private fun requestLocationUpdates(priority: Int, intervalMs: Long) {
        // Create the location request with its update interval
        locationRequest = LocationRequest.create().apply {
            // With intervalMs 10000, updates are requested every 10 s and accepted as often as
            // every 5 s, since the fastest interval is half.
            interval = intervalMs
        }

        // Set the fastest update interval for the location request
        locationRequest?.fastestInterval = intervalMs / 2

        // Set the priority of the location request
        when (priority) {
            // Code 1 maps to balanced and 2 to high accuracy; any other value, 0 included, falls
            // to low power.
            1 -> locationRequest?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            2 -> locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            else -> locationRequest?.priority = LocationRequest.PRIORITY_LOW_POWER
        }

        // Without fine location permission no updates are requested, though the restart timer
        // keeps cycling.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            locationRequest?.let {
                val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

                // Results are delivered on the main looper to locationCallback.
                fusedLocationClient.requestLocationUpdates(
                    it,
                    locationCallback,
                    context.mainLooper
                )
            }
        }
    }

    companion object
}
