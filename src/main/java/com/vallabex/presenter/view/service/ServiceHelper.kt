/*
 * Starts InAppCallForegroundService with the intent action chosen by the caller, such as
 * "call_finished" or "incoming_call_start".
 */
package com.vallabex.presenter.view.service

import android.content.Context
import android.content.Intent

class ServiceHelper {

    companion object {
        fun startCallService(context: Context, action: String) {
            Intent(context, InAppCallForegroundService::class.java)
                .apply {
                    // The service tells the events apart by this action string alone, because no
                    // extras are attached.
                    this.action = action
                }
                .let { context.startService(it) }
        }
    }

}
