/*
 * Handles a text message for the map screen by action code. Code 0 re-posts this work as action 2
 * on the main looper, 1 shows the message through showAlertPopup with an empty first argument, and
 * any other code writes it into fromText.
 */
package com.vallabex.presenter.view.maps

import android.os.Handler
import android.os.Looper
import com.vallabex.R

class MessageRunnable(action: Int,activity: MapScreenActivity,message: String): Runnable {
    private val action : Int
    private val activity : MapScreenActivity
    private val message : String
    init {
        this.action = action
        this.activity = activity
        this.message = message
    }
    override fun run() {
        when(action){
            0->{
                Handler(Looper.getMainLooper()).post(MessageRunnable(2,activity,message))
            }
            1->{
                activity.showAlertPopup("",message)
            }
            else ->{
                activity.binding.mainContent.run{
                    // The message is appended directly after the from string, with no separator
                    // added.
                    fromText.text = activity.resources.getString(R.string.from)+message
                }
            }
        }
    }
}
