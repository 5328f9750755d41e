/*
 * Applies the server's expired-fare response on the dashboard. On success it branches on the flag.
 * Flag 143 copies the expiry time, message and title into the shared Data fields. Flag 101 logs
 * the user out through the activity. Any other flag is ignored. Exceptions are logged, and the
 * loading and failure states do nothing.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

class ExpiredFareObserver(private val activity : DashboardActivity) : (DataState<ExpiredFare>) -> Unit {
    override fun invoke(it: DataState<ExpiredFare>) {

        when (it) {
            is DataState.LOADING -> {
            }

            is DataState.SUCCESS -> {

                val data = it.data
                when(data.flag){
                    143-> {
                        // Only the first entry is read. A null or empty list leaves Data
                        // unchanged, and each field is overwritten only when present, so a missing
                        // title keeps the previous one.
                        data.expiredFareData?.firstOrNull()?.let { fareData ->
                            run {
                                fareData.expiry_time?.let { expiryTime ->
                                    Data.expiredFareTime = expiryTime.toInt()
                                }
                                fareData.message_to_show?.let { message ->
                                    Data.expiredFareMessage = message
                                }
                                fareData.title?.let { title ->
                                    Data.expiredFareTitle = title
                                }
                            }
                        }
                    }

                    101->{
                        activity.logoutAndResetUrls()
                    }



                }
            }

            is DataState.FAILURE -> {
            }

            is DataState.EXCEPTION -> {
                Utils.logError(it.exception)
            }
        }

    }
}
