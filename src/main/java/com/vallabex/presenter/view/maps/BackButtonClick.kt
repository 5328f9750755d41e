/*
 * Click handler that forwards any view tap to the activity's back handling.
 */
package com.vallabex.presenter.view.maps

import android.view.View

class BackButtonClick(private val activity: MapScreenActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
