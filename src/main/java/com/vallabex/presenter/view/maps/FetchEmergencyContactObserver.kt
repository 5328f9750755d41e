/*
 * Reacts to each state of an emergency-contacts request for the map screen. Loading shows a
 * progress dialog, and every other state dismisses it. A successful response does one of four
 * things: it logs the user out on an expired session, shows its error, opens the share-location
 * dialog when no contacts come back, or rebuilds the activity's availableVehicleTypes list from
 * the contacts and passes their ids to fetchEngagementByIds. Failures and exceptions end in the
 * same connection-lost alert.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.data.networkPojo.retrofit_2_models.EmergencyContactsClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.EmergencyContactsData
import java.util.Locale

internal class FetchEmergencyContactObserver(val activity: MapScreenActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (val data = it as DataState<*>) {
            is DataState.LOADING -> {
                activity.showProgressDialog(activity.getString(R.string.please_wait))
            }
            is DataState.SUCCESS -> {
                activity.dismissProgressDialog()
                val emergencyContactsClass = data.data as EmergencyContactsClass
                try {
                    activity.dismissProgressDialog()
                    if (emergencyContactsClass.error != null) {
                        val error = emergencyContactsClass.error!!
                        val msg = "your session has been expired."
                        // Logout happens only when the whole lowercased error equals the expiry
                        // text. Any other wording, even one containing that text, is shown as an
                        // alert instead.
                        if (msg.equals(error.lowercase(Locale.getDefault()), ignoreCase = true)) {
                            activity.logoutAndResetUrls()
                        } else {
                            activity.showAlertPopup("", error)
                        }
                        return
                    }

                    // A response with neither an error nor data ends here without any message.
                    emergencyContactsClass.data ?: return
                    if (emergencyContactsClass.data!!.sos.isNullOrEmpty()) {
                        activity.showShareLocationDialog()
                        return
                    }

                    // The list is cleared first, so a repeated response replaces it instead of
                    // appending to it.
                    activity.availableVehicleTypes.clear()
                    for (i in emergencyContactsClass.data!!.sos!!.indices) {
                        val phoneNo = emergencyContactsClass.data!!.sos!![i].sosPhoneNo ?: ""
                        val sosName = emergencyContactsClass.data!!.sos!![i].sosName ?: ""
                        activity.availableVehicleTypes.add(
                            EmergencyContactsData(
                                sosName,
                                phoneNo,
                                emergencyContactsClass.data!!.sos!![i].id.toString(),
                                true
                            )
                        )
                    }

                    var listItems = ""
                    // Each selected id is prepended with a trailing comma, so ids 1, 2, 3 give
                    // "3,2,1,". The second argument to fetchEngagementByIds is true only when at
                    // least one id was collected.
                    for (i in activity.availableVehicleTypes.indices) {
                        if (activity.availableVehicleTypes[i].isContactSelected) {
                            listItems = activity.availableVehicleTypes[i].id + "," + listItems
                        }
                    }
                    activity.fetchEngagementByIds(
                        listItems,
                        !listItems.equals("", ignoreCase = true)
                    )
                } catch (e: Exception) {
                    Utils.logError(e)
                    activity.showAlertPopup("", "Connection lost. Please try again later.")
                    activity.dismissProgressDialog()
                }
            }
            is DataState.FAILURE -> {
                activity.dismissProgressDialog()
                activity.showAlertPopup("", "Connection lost. Please try again later.")
            }
            is DataState.EXCEPTION -> {
                activity.dismissProgressDialog()
                activity.showAlertPopup("", "Connection lost. Please try again later.")
                Utils.logError(data.exception)
            }
        }
    }
}
