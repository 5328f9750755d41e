/*
 * When the destination field gains focus, clears the pickup-search flag and has the activity fill
 * the pickup from the current location.
 */
package com.vallabex.presenter.view.search

import android.view.View
import com.vallabex.domain.utils.Data
import timber.log.Timber

class LocationFocusListener(
    private val activity: SearchActivityNew
):View.OnFocusChangeListener {
    override fun onFocusChange(view:View?, hasFocus:Boolean){
        // Losing focus does nothing.
        if(hasFocus){
            Timber.tag("CurrentFocus")
            Timber.d("etLocationDest")
            Data.searchingLocationForPickUp = false
            activity.useCurrentLocationAsPickup()
        }
    }
}
