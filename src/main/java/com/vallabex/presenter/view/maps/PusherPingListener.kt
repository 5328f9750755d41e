/*
 * Handles events on a private Pusher channel that carries driver location pings. Each event's JSON
 * is parsed with Gson into PusherDriverPingModel. A ping is dropped if it belongs to a driver
 * other than Data.cDriverId or lacks a position or bearing; otherwise it moves the assigned driver
 * through updateAssignedDriverLocation. Subscription and authentication outcomes are only logged.
 */
package com.vallabex.presenter.view.maps

import com.google.gson.Gson
import com.vallabex.data.networkPojo.PusherDriverPingModel
import com.vallabex.domain.utils.Data
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import timber.log.Timber

class PusherPingListener(private val activity: MapScreenActivity) : PrivateChannelEventListener {
    override fun onSubscriptionSucceeded(channelName: String) {
        Timber.tag("PusherLogs")
        Timber.tag("PusherLogs").d("onSubscriptionSucceeded: $channelName")
    }

    override fun onEvent(event: PusherEvent?) {
        Timber.tag("PusherLogs")
        Timber.tag("PusherLogs").d("onEvent: " + event?.data)
        val gson = Gson()
        // If the event or its data is null, Gson returns null, and reading driverId on the next
        // step then throws a NullPointerException.
        val driverPing = gson.fromJson(event?.data, PusherDriverPingModel::class.java)
        Timber.tag("PusherLogs")
        Timber.tag("PusherLogs").d("driverPing: $driverPing")
        Timber.tag("SmoothAnim")
        Timber.tag("SmoothAnim").d("driverPing from pusher: $driverPing")
        // cDriverId is parsed to Int, and null or non-numeric text yields null, which matches only
        // a ping whose driverId is also null.
        if(driverPing.driverId!=Data.cDriverId?.toIntOrNull())return

        // position is read as latitude then longitude. A null entry ends processing quietly, while
        // fewer than two elements throws an index exception.
        val lat = driverPing.position?.get(0) ?: return
        val lng = driverPing.position?.get(1) ?: return
        // The bearing is converted to Double because that is the type updateAssignedDriverLocation
        // takes.
        val bearing = (driverPing.bearing ?: return).toDouble()
        Timber.tag("SmoothAnim")
        Timber.tag("SmoothAnim").d("invoking SmoothAnim from pusher ping")

        activity.updateAssignedDriverLocation(
            startLatitude = lat,
            startLongitude = lng,
            bearing = bearing
        )
    }

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        e?.printStackTrace()
        Timber.tag("PusherLogs")
        Timber.tag("PusherLogs").d("message: $message")
    }

}
