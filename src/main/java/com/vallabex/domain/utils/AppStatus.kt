/*
 * Reports whether the device has an active network. The ConnectivityManager is taken from the
 * first Context passed in and reused after that.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The manager is read once and cached; networkInfo is read again on every call.
 */
object AppStatus {
    /**
     * Overwritten with the latest active network info on each call.
     */
    @JvmField
    var networkInfo: NetworkInfo? = null
    lateinit var connectManager: ConnectivityManager

    @JvmStatic
    fun isNetworkConnected(con: Context): Boolean {
        var isConnected = false
        try {
            if (!this::connectManager.isInitialized)
                connectManager = con.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkInfo = connectManager.activeNetworkInfo
            // A network that is still connecting counts as connected. Any exception during the
            // lookup leaves the result false.
            isConnected = networkInfo != null && networkInfo!!.isConnectedOrConnecting
        } catch (ignored: Exception) { }
        return isConnected
    }
}
