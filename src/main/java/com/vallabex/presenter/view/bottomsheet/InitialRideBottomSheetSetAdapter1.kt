/*
 * Keeps the initial ride sheet's chosen vehicle, and the shared Data car and service type, in step
 * with taps on the vehicle list. A click records the choice, scrolls the list back to its first
 * item, and refreshes the request button and the activity's fare estimate. For a vehicle not
 * marked hidden, the click then opens FareBreakdown with that vehicle's own fare figures. A
 * selection blocks touches on the activity window and records the same choice. When the sheet is
 * expanded, a selection also presses the request ride button, then refreshes the ride views and
 * posts whether the choose-driver button should show.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Intent
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.AvailableVehicleType
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.adapter.AvailableVehicleAdapter
import com.vallabex.presenter.view.maps.FareBreakdown
import com.vallabex.presenter.view.maps.MapScreenActivity

class InitialRideBottomSheetSetAdapter1(private val sheet: InitialRideBottomSheet) : AvailableVehicleAdapter.OnVechileItemClickListener {
    override fun onVehicleClicked(
        vehicleType: AvailableVehicleType,
        vehicleList: ArrayList<AvailableVehicleType>
    ) {
        // These values are set before the calls below, so those calls run with the sheet and Data
        // already holding the clicked vehicle.
        sheet.selectedVehicleType = vehicleType
        sheet.vehicleList = vehicleList
        Data.defaultCarType = vehicleType.carType
        Data.serviceType = vehicleType.serviceType
        // Scrolling to position 0 brings the list back to its first item, whichever item was
        // tapped.
        sheet.layoutManager?.smoothScrollToPosition(sheet.binding.carTextLayout.vehicleRecyclerView, null, 0)
        sheet.setRequestRideButton()
        (sheet.activity as MapScreenActivity?)?.updateFareEstimate()
        // A vehicle whose hide value is 1 still updates the selection and the fare estimate, but
        // it opens no breakdown screen.
        if (vehicleType.hide != 1) {
            (sheet.activity as MapScreenActivity?)?.apply {
                val cleanCareCharge: Double = vehicleType.cleanCareCharge
                val vehicleImgUrl: String? = vehicleType.vehicleImgUrl
                val vehicleName: String? = vehicleType.vehicleName
                // This vehicle's own fare entry, not the default vehicle's fares kept on the sheet.
                val fare = sheet.fareEstimateModel?.fareEstimate?.firstOrNull { it.carType == "${vehicleType.carType}" && it.serviceType == "${vehicleType.serviceType}" }
                val base: String = androidx.privacysandbox.ads.adservices.topics.b.j(fare?.baseFare)
                val kmfare: String = androidx.privacysandbox.ads.adservices.topics.b.j(fare?.perKm)
                val minfare: String = androidx.privacysandbox.ads.adservices.topics.b.j(fare?.perMinute)
                val cancellationFee: Double? = vehicleType.cancellationFee
                val insuranceFee: Double? = vehicleType.insuranceFee
                val promoCode: String? = vehicleType.promoCode
                val scheduleValue = vehicleType.scheduleFee
                val intent = Intent(this, FareBreakdown::class.java)
                intent.putExtra("base", base)
                intent.putExtra("kmfare", kmfare)
                intent.putExtra("minfare", minfare)
                // The vehicle's own total, and its discounted fare (its total when it has no discount).
                intent.putExtra("estimated_fare", fare?.estimatedFare?.toString())
                intent.putExtra("discounted_fare", fare?.discountedFare ?: fare?.estimatedFare?.toString())
                intent.putExtra("vehicleImgUrl", vehicleImgUrl)
                intent.putExtra("vehicleName", vehicleName)
                intent.putExtra("cleanCareCharge", cleanCareCharge)
                intent.putExtra("cancellationFee", cancellationFee)
                intent.putExtra("insuranceFee", insuranceFee)
                intent.putExtra("promoCode", promoCode)
                // With no schedule fee the extra is left out entirely, so FareBreakdown finds no
                // scheduleValue key rather than a zero.
                if (scheduleValue != null) {
                    intent.putExtra("scheduleValue", scheduleValue.toDouble())
                }
                startActivity(intent)
            }
        }
    }

    override fun onVehicleSelected(
        vehicleType: AvailableVehicleType,
        vehicleList: ArrayList<AvailableVehicleType>
    ) {
        // Setting the same flag as both value and mask makes the whole activity window ignore
        // touches from the start of the selection onward.
        sheet.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        sheet.layoutManager?.smoothScrollToPosition(sheet.binding.carTextLayout.vehicleRecyclerView, null, 0)
        sheet.vehicleList = vehicleList
        sheet.selectedVehicleType = vehicleType
        try {
            Data.defaultCarType = vehicleType.carType
            Data.serviceType = vehicleType.serviceType
            // bottomSheetBehavior!! throws when it is null. The catch below logs that and skips
            // the remaining steps, but the touch block and the fields set above stay in place.
            if (sheet.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheet.binding.carTextLayout.requestRideBtn.performClick()
            }
            sheet.setRequestRideButton()
            (sheet.activity as MapScreenActivity?)?.updateFareEstimate()
            sheet.updateRideViews(sheet.selectedVehicleType?.scheduleAble ?: false)
            (sheet.activity?.application as CustomerApp).anyLiveData.postValue(vehicleType.showChooseDriverButton)
        } catch (e: Exception) {
            Utils.logError(e)
        }
        Constants.languageCode = vehicleType.vehicleName
    }

}
