/*
 * Drives the dashboard from user status results. LOADING shows a progress dialog with the
 * booking-status text. On SUCCESS without an error, JSONParser.applyEngagementStatus works out the
 * message handed to handleErrorMessage. A SERVER_TIMEOUT error, a thrown exception, FAILURE and
 * EXCEPTION all pass SERVER_TIMEOUT instead.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.R
import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.JSONParser
import com.vallabex.domain.utils.Utils

class UserStatusObserver(private val activity: DashboardActivity):(Any?) -> Unit{
    override fun invoke(dataState: Any?) {
        dataState as DataState<*>
        when (dataState) {
            is DataState.LOADING -> {
                activity.showProgressDialog(activity.getString(R.string.getting_booking_status))

            }

            is DataState.SUCCESS<*> -> {
                val response = dataState.data as Status
                response.apply {
                    try {
                        if (error != null) {
                            // An error other than SERVER_TIMEOUT leads to no handleErrorMessage
                            // call at all.
                            if (error == "SERVER_TIMEOUT") {
                                activity.handleErrorMessage(errMessage = "SERVER_TIMEOUT")
                            }
                        } else {

                            val prefs = activity.prefs
                            val applicationContext = activity.applicationContext
                            // A new JSONParser is built from the activity's prefs and application
                            // context for each successful, error-free status.
                            val jsonParser =
                                JSONParser(prefs, applicationContext)
                            activity.handleErrorMessage(
                                errMessage = jsonParser.applyEngagementStatus(
                                    activity,
                                    response
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception thrown in the try block, including one from
                        // applyEngagementStatus, is logged and then reported as SERVER_TIMEOUT.
                        Utils.logError(e)
                        activity.handleErrorMessage(errMessage = "SERVER_TIMEOUT")
                    }
                }
            }

            is DataState.FAILURE -> {
                activity.handleErrorMessage(errMessage = "SERVER_TIMEOUT")
            }

            is DataState.EXCEPTION -> {
                activity.handleErrorMessage(errMessage = "SERVER_TIMEOUT")
            }
        }
    }
}
