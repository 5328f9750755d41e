/*
 * Feeds NetworkChangeReceiver connectivity broadcasts while the shadowed ConnectivityManager
 * reports first no network, then a connected Wi-Fi network. After each broadcast it checks the
 * receiver's status bar and AppStatus.isNetworkConnected.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkChangeReceiverTest {
    @Test
    fun theNoInternetBarShowsWhileOfflineAndHidesWhenTheNetworkIsBack() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Starts hidden, so seeing it visible after the first broadcast proves the receiver
        // changed it.
        val bar = TextView(context).apply { visibility = View.GONE }
        val receiver = NetworkChangeReceiver().apply { statusView = bar }
        val broadcast = Intent(ConnectivityManager.CONNECTIVITY_ACTION)

        // A null active network stands for being offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        receiver.onReceive(context, broadcast)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(false, AppStatus.isNetworkConnected(context))

        // A connected Wi-Fi network counts as online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        receiver.onReceive(context, broadcast)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(true, AppStatus.isNetworkConnected(context))
    }
}
