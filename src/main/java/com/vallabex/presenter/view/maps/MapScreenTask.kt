/*
 * Runs one map-screen operation on the held MapScreenActivity, choosing it by the integer action
 * given at construction. run() maps each action number either to a direct call on the activity or
 * to a private handler. Several handlers change shared state in the Data and Constants singletons
 * and then re-apply the activity's current passenger screen mode, so those writes must come first.
 * Some actions chain to other actions by building new MapScreenTask instances and running them on
 * the UI thread or posting them to the main looper, while back navigation writes ride state into
 * preferences as strings.
 */
package com.vallabex.presenter.view.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hideView
import com.vallabex.domain.utils.showView
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import timber.log.Timber

/**
 * Consolidated [Runnable] that dispatches to the inline logic of various
 * map-screen operations, selected by [action].
 */
class MapScreenTask(val activity: MapScreenActivity, val action: Int) : Runnable {
    override fun run() {
        // Each number selects one branch. Action 1 does nothing, and any number not listed falls
        // into else, which behaves like 27 and scrolls the driver sheet.
        when (action) {
            0  -> { activity.binding.ongoingCallLayout.setVisibility(View.VISIBLE); activity.binding.driverBottomSheet.callBtn.showView() }
            1  -> {}
            2  -> {
                // runOnUiThread runs the action 18 task at once when already on the UI thread, so
                // the driver fields are filled before the sheet is resized; called from another
                // thread it is only queued and may run after the resize.
                activity.runOnUiThread(MapScreenTask(activity, 18))
                changeDriverSheetSize(Data.start_ride_otp)
            }
            3  -> activity.updatePaymentMethodView()
            4  -> activity.binding.ongoingCallLayout.setVisibility(View.GONE)
            // A failure while re-enabling cancel is logged and swallowed rather than thrown out of
            // run().
            5  -> try { activity.setCancelButtonEnabled(true) } catch (e: Exception) { Utils.logError(e) }
            6  -> dispatchBackNavigation()
            7  -> { activity.binding.ongoingCallLayout.setVisibility(View.VISIBLE); Timber.d("webRTC -> running MapScreenActivity") }
            8  -> executeConfirmedCancellation()
            9  -> executeScheduledRestore()
            // Ending a call hides the call layout and button, then overwrites the saved call
            // status with an empty string.
            10 -> { activity.binding.ongoingCallLayout.setVisibility(View.GONE); activity.binding.driverBottomSheet.callBtn.hideView(); activity.prefs.putString2("SAVE_KEY_CALL_STATUS", ""); Timber.d("webRTC -> mapscreenactivity hangup") }
            11 -> activity.binding.driverBottomSheet.messageTv.setText("")
            12 -> performDriverChange()
            13 -> showDriverNotAcceptedDialog()
            14 -> reloadScreenState()
            15 -> showErrorDialog()
            16 -> restoreScreenState()
            17 -> setRideSheetState()
            18 -> updateAssignedDriverUi()
            19 -> resyncScreenMode()
            20 -> markArrived()
            21 -> postUserDstUpdate()
            22 -> refreshVehicleList()
            23 -> activity.driverArrived = false
            24 -> updateUserDestinationText()
            25 -> reloadMode()
            26 -> invokeMapRefresh()
            27 -> scrollSheetToBottom()
            else -> scrollSheetToBottom()
        }
    }

    // ── private handlers ───────────────────────────────────────────────── //

    private fun changeDriverSheetSize(startRideOtp: String?) {
        // With start_ride_otp "4821" the OTP layout is shown with that text; with null or "" the
        // ride info layout is shown instead. Each branch sets its own peek height.
        if (!startRideOtp.isNullOrEmpty()) {
            // Both peek heights come from dimension resources referenced by raw id; getDimension
            // returns pixels as a float, which toInt truncates.
            activity.bottomSheetBehavior?.peekHeight = activity.resources.getDimension(2131165430).toInt()
            activity.binding.driverBottomSheet.rideInfoLayout.setVisibility(View.GONE)
            activity.binding.driverBottomSheet.otpLayout.setVisibility(View.VISIBLE)
            activity.binding.driverBottomSheet.otpTv.setText(Data.start_ride_otp)
        } else {
            activity.binding.driverBottomSheet.otpLayout.setVisibility(View.GONE)
            activity.binding.driverBottomSheet.rideInfoLayout.setVisibility(View.VISIBLE)
            activity.bottomSheetBehavior?.peekHeight = activity.resources.getDimension(2131165349).toInt()
        }
        // 3 is the expanded state of the bottom sheet
        if (activity.bottomSheetBehavior!!.state != 3) {
            activity.collapsedView!!.setVisibility(View.VISIBLE)
        }
    }

    private fun executeScheduledRestore() {
        // Both flags are set before the pickup marker is redrawn, so the marker update runs with
        // animation cleared and an ETA refresh marked pending.
        activity.isAnimating = false
        activity.etaUpdatePending = true

        // Requires Data.pickupLatLng to be non-null, otherwise the !! throws a
        // NullPointerException out of run().
        val latLng = LatLng(
            Data.pickupLatLng?.latitude!!,
            Data.pickupLatLng?.longitude!!
        )

        Data.isFavouriteDriver
        activity.updatePickupMarker(latLng, false)
    }

    private fun executeConfirmedCancellation() {
        Constants.isRideEnded = true

        activity.previousLocation = null
        // The ride session is reset before the map is cleared, and driverMarkerShown is set to
        // false afterwards so a later pass knows no driver marker is on the map.
        activity.resetRideSession()
        activity.googleMap!!.clear()
        activity.driverMarkerShown = false
        Timber.tag("PICKUP_SMOOTH_ANIMM_BUG")
        Timber.d("Map Cleared")

        Data.defaulterFlag = "0"
        (activity.application as CustomerApp).screenMode = PassengerScreenMode.P_RIDE_END
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    private fun showDriverNotAcceptedDialog() {
        // Sets the global notifications flag to false before the popup is shown; the popup's
        // button is handled by MapClickListener with action 8.
        Constants.isNotificationsEnabled = false
        activity.showAlertPopupWithAction("", activity.getString(R.string.No_driver_accepted), MapClickListener(activity, 8))
    }

    private fun showErrorDialog() {
        try {
            // The message text comes from a raw string resource id. If building the popup throws,
            // the error is logged and no dialog appears.
            activity.showAlertPopupWithAction(null, activity.getString(2131952036), MapClickListener(activity, 9))
        } catch (e: Exception) { Utils.logError(e) }
    }

    private fun performDriverChange() {
        // Cancel is re-enabled and the ride state reset before the mode is re-applied.
        activity.setCancelButtonEnabled(true)
        activity.resetRideState()
        // Data.isArrived is set before the mode is re-applied, so that pass sees the new value.
        Data.isArrived = 1
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    private fun markArrived() {
        // Only P_REQUEST_FINAL and P_ASSIGNING react; in any other mode isArrived is left
        // unchanged and nothing is re-applied.
        if (activity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL ||
            activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
            Data.isArrived = 1
            activity.applyPassengerScreenMode(activity.passengerScreenMode)
        }
    }

    private fun reloadScreenState() {
        // Actions 14, 16, 19 and 25 all do the same thing: re-apply the current mode with no state
        // change first.
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    private fun resyncScreenMode() {
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    private fun restoreScreenState() {
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    private fun setRideSheetState() {
        // Action 17 only reloads the vehicle icon, passing 1.
        activity.loadVehicleIcon(1)
    }

    private fun reloadMode() {
        activity.applyPassengerScreenMode(activity.passengerScreenMode)
    }

    private fun invokeMapRefresh() {
        try {
            // Errors here are only printed to the stack trace, not sent through Utils.logError.
            activity.requestLocationFetcher()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scrollSheetToBottom() {
        // The y target is the scroll view's own height; ScrollView clamps scroll targets to its
        // maximum, so this lands at the bottom of the content.
        activity.binding.driverBottomSheet.sheetScrollView.smoothScrollTo(0, activity.binding.driverBottomSheet.sheetScrollView.height)
    }

    private fun updateAssignedDriverUi() {
        val d = Data
        // The whole update is skipped when no driver is assigned, so the sheet keeps its previous
        // values.
        if (d.assignedDriverInfo != null) {
            activity.binding.driverBottomSheet.driverNameTv.setText(d.assignedDriverInfo?.name)
            // A car number of "" (any case match) writes "" to the view; any other value, such as
            // "AB12", is shown as given.
            if (!"".equals(d.assignedDriverInfo?.carNumber, ignoreCase = true))
                activity.binding.driverBottomSheet.carNumberTv.setText(d.assignedDriverInfo?.carNumber)
            else
                activity.binding.driverBottomSheet.carNumberTv.setText("")

            activity.binding.driverBottomSheet.carNameTv.setText(d.assignedDriverInfo?.car_name)
            // The http-to-https rewrite is stored back into Data.assignedDriverInfo, so the prefs
            // and Picasso below receive the rewritten URL.
            d.assignedDriverInfo?.image =
                d.assignedDriverInfo?.image?.replace("http://graph.facebook", "https://graph.facebook")

            activity.prefs.putString2("c_driver_image", d.assignedDriverInfo?.image)
            activity.prefs.putString2("c_driver_name", d.assignedDriverInfo?.name)

            try {
                // Picasso crops the image to a 300×300 circle, and NO_STORE keeps the result out
                // of its memory cache, so each call loads it again.
                Picasso.get()
                    .load(d.assignedDriverInfo?.image)
                    .transform(CircleTransform())
                    .resize(300, 300)
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_STORE)
                    .into(activity.binding.driverBottomSheet.driverImageIv, null)
            } catch (e: Exception) { Utils.logError(e) }

            // The rating is shown with two decimals, for example 4.666 becomes "4.67", using the
            // default locale, and it is written into destinationAddressView.
            activity.destinationAddressView!!.setText(
                String.format("%.2f", d.assignedDriverInfo?.rating)
            )
        }
    }

    private fun postUserDstUpdate() {
        // Posting to the main looper defers action 24 until after the current message, whichever
        // thread calls this.
        Handler(Looper.getMainLooper()).post(
            MapScreenTask(activity, 24)
        )
    }

    private fun refreshVehicleList() {
        val sheet = activity.initialRideSheet
        // When vehicleList is null the adapter keeps its old list; otherwise the list is swapped
        // and the whole adapter is redrawn.
        sheet.vehicleList?.let { updated ->
            val adapter = sheet.vehicleAdapter
            adapter.vehicles = updated
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateUserDestinationText() {
        // Concatenating with "" turns a null userDst into the text "null".
        activity.binding.driverBottomSheet.userDstTv.setText("" + Data.userDst)
    }

    private fun dispatchBackNavigation() = handleBackNavigation()

    private fun handleBackNavigation() {
        val d = Data
        try {
            // P_REQUEST_FINAL saves a full snapshot; P_ASSIGNING saves only coordinates and
            // address; P_IN_RIDE and P_RIDE_END share saveInProgressState; every other mode clears
            // customer_screen_mode to "".
            if (activity.passengerScreenMode != PassengerScreenMode.P_REQUEST_FINAL) {
                val hasRideInProgress = activity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE ||
                                        activity.passengerScreenMode == PassengerScreenMode.P_RIDE_END

                if (activity.passengerScreenMode == PassengerScreenMode.P_ASSIGNING) {
                    try {
                        // Coordinates are stored as strings, so a null destination or pickup is
                        // saved as "null".
                        activity.viewModel.prefs.putString2("SP_C_DESTINATION_LAT", "" + d.destinationLatLng?.latitude)
                        activity.viewModel.prefs.putString2("SP_C_DESTINATION_LONG", "" + d.destinationLatLng?.longitude)
                        activity.viewModel.prefs.putString2("SP_C_PICKUP_LAT", "" + d.pickupLatLng?.latitude)
                        activity.viewModel.prefs.putString2("SP_C_PICKUP_LONG", "" + d.pickupLatLng?.longitude)
                        // A blank address leaves any earlier stored address in place.
                        if (!d.destination_address.isNullOrBlank())
                            activity.viewModel.prefs.putString2("SP_C_DESTINATION_ADDRESS", d.destination_address)
                    } catch (e: Exception) { Utils.logError(e) }
                } else if (hasRideInProgress) {
                    saveInProgressState()
                } else {
                    activity.viewModel.prefs.putString2("customer_screen_mode", "")
                }
            } else {
                // P_REQUEST_FINAL – full snapshot of the assigned driver and destination
                activity.viewModel.prefs.putString2("customer_screen_mode", d.P_REQUEST_FINAL)
                // Engagement and driver ids are written even when assignedDriverInfo is null; the
                // driver detail keys are written only when it is present.
                activity.viewModel.prefs.putString2("c_engagement_id", d.cEngagementId)
                activity.viewModel.prefs.putString2("c_driver_id", d.cDriverId)

                d.assignedDriverInfo?.let { info ->
                    activity.viewModel.prefs.putString2("c_latitude",         "" + info.latLng?.latitude)
                    activity.viewModel.prefs.putString2("c_longitude",        "" + info.latLng?.longitude)
                    activity.viewModel.prefs.putString2("c_driver_name",      info.name)
                    activity.viewModel.prefs.putString2("c_driver_image",     info.image)
                    activity.viewModel.prefs.putString2("c_driver_car_image", info.carImage)
                    activity.viewModel.prefs.putString2("c_driver_phone",     info.phoneNumber)
                    activity.viewModel.prefs.putString2("c_driver_rating",    "" + info.rating)
                    activity.viewModel.prefs.putString2("c_driver_distance",  info.distanceToReach)
                    activity.viewModel.prefs.putString2("c_driver_duration",  info.durationToReach)
                }

                Timber.d(
                    "DISMAT DESTLATLNG6 %s %s",
                    "" + d.destinationLatLng?.latitude,
                    d.destinationLatLng
                )
                activity.viewModel.prefs.putString2("SP_C_DESTINATION_LAT", "" + d.destinationLatLng?.latitude)
                activity.viewModel.prefs.putString2("SP_C_DESTINATION_LONG", "" + d.destinationLatLng?.longitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.logError(e)
            // Only failures that reach this outer catch hide the loading indicator; errors in the
            // P_ASSIGNING block are caught by its inner try and do not.
            activity.hideLoading()
        }
    }

    // ── shared snapshot logic for the in-ride and ride-end modes ─────────
    private fun saveInProgressState() {
        // Only P_IN_RIDE saves destination coordinates; P_RIDE_END stores the mode alone and keeps
        // whatever destination was saved earlier.
        if (activity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE) {
            activity.viewModel.prefs.putString2("customer_screen_mode", Data.P_IN_RIDE)
            activity.viewModel.prefs.putString2("SP_C_DESTINATION_LAT",  "" + Data.destinationLatLng?.latitude)
            activity.viewModel.prefs.putString2("SP_C_DESTINATION_LONG", "" + Data.destinationLatLng?.longitude)
        } else {
            activity.viewModel.prefs.putString2("customer_screen_mode", Data.P_RIDE_END)
        }

        activity.viewModel.prefs.putString2("c_engagement_id", Data.cEngagementId)
        activity.viewModel.prefs.putString2("c_driver_id", Data.cDriverId)

        Data.assignedDriverInfo?.let { info ->
            activity.viewModel.prefs.putString2("c_latitude",         "" + info.latLng?.latitude)
            activity.viewModel.prefs.putString2("c_longitude",        "" + info.latLng?.longitude)
            activity.viewModel.prefs.putString2("c_driver_name",      info.name)
            activity.viewModel.prefs.putString2("c_driver_image",     info.image)
            activity.viewModel.prefs.putString2("c_driver_car_image", info.carImage)
            activity.viewModel.prefs.putString2("c_driver_phone",     info.phoneNumber)
            activity.viewModel.prefs.putString2("c_driver_rating",    "" + info.rating)
            activity.viewModel.prefs.putString2("c_driver_distance",  info.distanceToReach)
            activity.viewModel.prefs.putString2("c_driver_duration",  info.durationToReach)
        }

        // lastDistance is read from the MapScreenActivity companion, not from this activity
        // instance.
        activity.viewModel.prefs.putString2("total_distance", "" + MapScreenActivity.lastDistance)

        // The last position is saved only when previousLocation is set, so after a cancellation
        // clears it the stored values stay as they were.
        activity.previousLocation?.let { loc ->
            activity.viewModel.prefs.putString2("last_latitude",  "" + loc.latitude)
            activity.viewModel.prefs.putString2("last_longitude", "" + loc.longitude)
        }
    }
}
