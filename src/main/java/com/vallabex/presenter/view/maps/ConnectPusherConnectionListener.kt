/*
 * Logs Pusher connection state changes and errors under the PusherLogs tag and takes no other
 * action.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.utils.Utils
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import timber.log.Timber

class ConnectPusherConnectionListener : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange?) {
        Timber.tag("PusherLogs")
        // If change is null, both states are logged as "null".
        val oldState = change?.previousState
        val newState = change?.currentState

        Timber.tag("PusherLogs").d("previous state:$oldState current $newState")
    }

    override fun onError(message: String?, code: String?, e: Exception?) {
        e?.printStackTrace()
        // Only a non-null exception is sent to Utils.logError; a message and code without an
        // exception are just logged.
        if (e != null) {
            Utils.logError(e)
        }
        Timber.tag("PusherLogs")
        val exStr = e?.toString()
        Timber.tag("PusherLogs").d("message: $message \ncode:$code \nexception: $exStr")

    }
}
