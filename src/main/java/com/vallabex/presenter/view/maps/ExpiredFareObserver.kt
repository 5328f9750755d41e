/*
 * Handles the expired-fare response by reading its flag. One value copies the fare expiry settings
 * into the shared Data object, and another logs the user out and resets URLs. Any other flag, or a
 * null flag, does nothing. Exceptions are logged through Utils.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import timber.log.Timber

internal class ExpiredFareObserver(private val activity: MapScreenActivity)
    : (DataState<ExpiredFare?>) -> Unit {

    override fun invoke(state: DataState<ExpiredFare?>) {
        when (state) {
            is DataState.LOADING -> {
                Timber.d("expiredFareObserver LOADING")
            }
            is DataState.SUCCESS -> {
                Timber.d("expiredFareObserver SUCCESS")
                val expiredFareJson = state.data!!
                val expiredFare = expiredFareJson.flag
                // For flag 143 only the first entry of expiredFareData is read, so that list must
                // be non-empty. Each field overwrites its Data value only when present, and
                // expiry_time goes through toInt().
                if(expiredFare != null && expiredFare == 143){
                    val arrayOfExpiredFareData = expiredFareJson.expiredFareData
                    arrayOfExpiredFareData?.let {
                        val item = it[0]
                        item.expiry_time?.let { time -> Data.expiredFareTime = time.toInt() }
                        item.message_to_show?.let {
                                message -> Data.expiredFareMessage = message }
                        item.title?.let {
                                title -> Data.expiredFareTitle = title }
                    }
                } else if (expiredFare != null && expiredFare == 101) {
                    activity.logoutAndResetUrls()
                }
            }
            is DataState.FAILURE -> {
                Timber.d("expiredFareObserver FAILURE")
            }
            is DataState.EXCEPTION -> {
                Timber.d("expiredFareObserver EXCEPTION")
                Utils.logError(state.exception)
            }
        }
    }
}
