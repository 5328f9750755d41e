/*
 * Broadcast receiver that checks the active network on every connectivity broadcast and shows or
 * hides one view accordingly. That view may be set through any of its alias properties.
 */
package com.vallabex.domain.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View

/**
 * Registered at run time by the screens for CONNECTIVITY_ACTION. It shows the screen's "no
 * internet" bar while the device is offline and hides it once a network is back; each broadcast
 * also refreshes the network state that AppStatus caches. The screens name the bar differently,
 * so every name they use stands for the same view.
 */
class NetworkChangeReceiver(var snackView: View? = null) : BroadcastReceiver() {
    /**
     * Each alias delegates to snackView, so setting any of them sets the one view that onReceive
     * toggles.
     */
    var statusView: View? by this::snackView
    var networkBar: View? by this::snackView
    var view: View? by this::snackView
    var snackTextView: View? by this::snackView
    var networkStatusView: View? by this::snackView

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        AppStatus.networkInfo = manager.activeNetworkInfo
        // No active network leaves networkInfo null, which counts as offline. A network that is
        // still connecting counts as online.
        val connected = AppStatus.networkInfo?.isConnectedOrConnecting == true
        snackView?.visibility = if (connected) View.GONE else View.VISIBLE
    }
}
