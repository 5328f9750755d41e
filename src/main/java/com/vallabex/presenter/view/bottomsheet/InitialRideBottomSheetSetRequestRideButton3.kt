/*
 * Runs when the request ride button is tapped: it first checks that a request may go ahead, then
 * routes it to the pop-up that fits the chosen service type. The guard block stops on a stale fare
 * estimate, a lost network, or a payment method of "2" with a WALLET_AMOUNT of 0. In those cases
 * it sends the user to the fare expiry, connection or payment screens instead. Once a location is
 * known, service types 4, 2 and 3 each open their own parcel or pop-up flow, and every other type
 * goes to the activity's special instructions. Exceptions in either stage are logged and end the
 * tap with no message.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.hub_location.HubDetails
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.maps.PopUpShowingLogic1
import com.vallabex.presenter.view.maps.PopUpShowingLogic2
import com.vallabex.presenter.view.payments.AddPaymentFromMapActivity
import org.json.JSONObject
import timber.log.Timber

internal class InitialRideBottomSheetSetRequestRideButton3(private val sheet: InitialRideBottomSheet) : (View) -> Unit {

    override fun invoke(view: View) {
        try {
            val lastFareEstimateApiCallTime = Data.lastFareEstimateApiCallTime
            Timber.d("lastFareEstimateApiCallTime = $lastFareEstimateApiCallTime")
            Timber.d("expiredFareTime = ${Data.expiredFareTime}")

            // An expiredFareTime of 0 turns the expiry check off. Otherwise it counts minutes: a
            // value of 5 means an estimate at least 300000 ms old shows the expired pop-up and
            // blocks the request.
            if (Data.expiredFareTime != 0) {
                val diff = System.currentTimeMillis() - lastFareEstimateApiCallTime
                if (diff >= 1000 * 60 * Data.expiredFareTime) {
                    (sheet.activity as MapScreenActivity?)?.showFareExpiredPopUp()
                    return
                }
            }

            if (!AppStatus.isNetworkConnected(sheet.requireContext())) {
                (sheet.activity as MapScreenActivity?)?.showAlertPopup("", sheet.getString(R.string.check_connection))
                return
            }

            if ((sheet.activity?.application as CustomerApp).paymentMethod.value == "2" && sheet.homeViewModel.getInt(0, "WALLET_AMOUNT") == 0) {
                // A paymentState of 0 opens the add payment screen with a slide-up animation, and
                // any other state shows the sheet's payment info. Either way the request stops
                // here.
                if ((sheet.activity as MapScreenActivity?)?.paymentState == 0) {
                    sheet.startActivity(Intent(sheet.requireContext(), AddPaymentFromMapActivity::class.java))
                    (sheet.activity as MapScreenActivity?)?.overridePendingTransition(R.anim.slide_up, R.anim.stay_as_it_is)
                } else {
                    sheet.openPaymentInfo()
                }
                return
            }
        } catch (e: Exception) {
            Utils.logError(e)
            return
        }


        try {
            // Without a last known location nothing is routed; the user only sees a toast asking
            // them to wait.
            if ((sheet.activity as MapScreenActivity?)?.lastLocation != null) {
                // This must run before instructions(), which matches pop-up entries against
                // Data.serviceType. With no vehicle selected the value becomes -1.
                Data.serviceType = sheet.selectedVehicleType?.serviceType ?: -1
                val instructions = instructions()
                if (sheet.selectedVehicleType != null && sheet.selectedVehicleType?.serviceType == 4) {
                    //parcel logic
                    if (Constants.isLoggedIn && Constants.hubDetails != null) {
                        val hubDetails: HubDetails? = Constants.hubDetails
                        (sheet.activity as MapScreenActivity?)?.showParcelBottomSheet(
                            hubDetails?.hubAdminName ?: "",
                            hubDetails?.hubContactNumber ?: "",
                            "",
                            hubDetails?.billingAddress ?: ""
                        )
                    } else {
                        (sheet.activity as MapScreenActivity?)?.showParcelBottomSheet("", "", "", "")
                    }
                    return
                }

                // The pop-up gets a flag of 1 when instructions were found and 0 otherwise, and
                // its text falls back to empty.
                if (sheet.selectedVehicleType != null && sheet.selectedVehicleType?.serviceType == 2) {
                    //ambulance logic
                    val specialInstructionRequest: MapScreenActivity? = sheet.activity as MapScreenActivity?
                    specialInstructionRequest?.let { PopUpShowingLogic1(it, instructions.orEmpty()).invoke(if (instructions != null) 1 else 0) }
                    return
                }

                if (sheet.selectedVehicleType != null && sheet.selectedVehicleType?.serviceType == 3) {
                    // A reqType of 2, or at least one entry in Data.driverInfos, opens the
                    // PopUpShowingLogic2 flow. Otherwise a no-driver pop-up is shown with
                    // schedulable set to "0".
                    if (sheet.selectedVehicleType?.reqType == 2) {
                        val specialInstructionRequest: MapScreenActivity? = sheet.activity as MapScreenActivity?
                        specialInstructionRequest?.let { PopUpShowingLogic2(it, instructions.orEmpty()).invoke(if (instructions != null) 1 else 0) }
                    } else if (Data.driverInfos.size > 0) {
                        val specialInstructionRequest: MapScreenActivity? = sheet.activity as MapScreenActivity?
                        specialInstructionRequest?.let { PopUpShowingLogic2(it, instructions.orEmpty()).invoke(if (instructions != null) 1 else 0) }
                    } else {
                        val jsonObject = JSONObject()
                        jsonObject.put("log", "No Driver Available")
                        jsonObject.put("schedulable", "0")
                        (sheet.activity as MapScreenActivity?)?.showNodriverAvailablePopup(jsonObject)
                    }
                    return
                }
                (sheet.activity as MapScreenActivity?)?.showSpecialInstructions(instructions)
            } else {
                Toast.makeText(sheet.requireContext(), sheet.getString(R.string.wait_location_not_retrieved), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /** The chosen service's special instructions, from the app's pop-ups (/app_settings/app_pop_ups). */
    private fun instructions(): String? = Data.specialInstructionsPopUp?.data?.firstOrNull { it.serviceType == Data.serviceType }?.message

}
