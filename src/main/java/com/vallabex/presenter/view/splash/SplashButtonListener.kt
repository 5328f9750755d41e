/*
 * Sends a splash button click to the activity, using the action number fixed at construction.
 */
package com.vallabex.presenter.view.splash

import android.view.View

class SplashButtonListener(private val activity: SplashNewActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 retries; every other value calls callVALLABEX.
        when (action) {
            0 -> {
                // The clicked view is passed through unchanged.
                activity.retryAgain(v)

            }
            else -> {
                activity.callVALLABEX(v)
            }
        }

    }
}
