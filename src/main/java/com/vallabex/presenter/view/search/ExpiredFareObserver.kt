/*
 * Handles the expired-fare response for the search screen by branching on the response flag. Flag
 * 143 copies the first expired-fare entry's expiry time, message and title into the shared Data
 * holder, and flag 101 logs the user out through the activity. Loading, failure and any other flag
 * change nothing, and an exception is only logged.
 */
package com.vallabex.presenter.view.search

import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

class ExpiredFareObserver(val activity: SearchActivityNew) :  (DataState<ExpiredFare>) -> Unit {
    override fun invoke(state: DataState<ExpiredFare>) {
        val returnedFromMap = SearchActivityNew.returnedFromMap
        when (state) {
            is DataState.LOADING -> {}
            is DataState.SUCCESS -> {
                val expiredFare = state.data
                expiredFare.let {
                    when (it.flag) {
                        143 -> {
                            // Only the first entry is read; a null or empty list leaves the
                            // earlier Data values in place.
                            val expiredFareDetails = it.expiredFareData?.firstOrNull()
                            if (expiredFareDetails != null) {
                                // Each field is copied only when present, so a missing one keeps
                                // whatever value Data held before.
                                expiredFareDetails.expiry_time?.let { time ->
                                    Data.expiredFareTime = time.toInt()
                                }
                                expiredFareDetails.message_to_show?.let { message ->
                                    Data.expiredFareMessage = message
                                }
                                expiredFareDetails.title?.let { title ->
                                    Data.expiredFareTitle = title
                                }
                            }
                        }
                        101->{
                            activity.logoutAndResetUrls()
                        }
                        else -> {

                        }
                    }
                }
            }
            is DataState.FAILURE -> {

            }
            is DataState.EXCEPTION -> {
                Utils.logError(state.exception)
            }
        }
    }
}
