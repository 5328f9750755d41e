/*
 * Collects the cached fix of every enabled provider and keeps the one with the latest time. It
 * never starts a new location request.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The newest last-known fix of the device's enabled location providers, for when the fused
 * location has none yet; null without permission or without any fix.
 */
class MyLocation {
    fun getLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            // Without location permission the lookup throws, and this case returns null just like
            // having no fix.
            null
        }
    }
}
