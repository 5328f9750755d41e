/*
 * Handles each state of the fare-estimate request and turns a successful response into the initial
 * ride bottom sheet's vehicle list, map layout and shared fare values. Loading shows the shimmer;
 * failure and exception only dismiss the activity's progress dialog. On success the response
 * either routes to logout or an error dialog, or drives layout sizing, a route built from the
 * response polyline, one vehicle entry per fare estimate, and writes to the global `Data` holder
 * and to preferences. All of it reads and mutates the shared `InitialRideBottomSheet` and its
 * hosting `MapScreenActivity`, so it assumes it runs on the main thread while the sheet is
 * attached.
 */
package com.vallabex.presenter.view.bottomsheet

import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AvailableVehicleType
import com.vallabex.data.networkPojo.Direction
import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.data.networkPojo.FareEstimateModel
import com.vallabex.data.networkPojo.Leg
import com.vallabex.data.networkPojo.Route
import com.vallabex.data.networkPojo.UpfrontFareValue
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.getDisplayMetrics
import com.vallabex.presenter.view.maps.MapScreenActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 * Implements the `(DataState<*>) -> Unit` function type, so an instance can be passed directly
 * wherever a state callback is expected; it keeps only the sheet reference and reaches the
 * activity through it.
 */
internal class GetAllServiceObserver1(val bottomSheet: InitialRideBottomSheet) : (DataState<*>) -> Unit {

    /**
     * Branches on the concrete `DataState` subtype; any other subtype falls through every branch
     * and does nothing.
     */
    override fun invoke(dataState: DataState<*>) {
        // Loading only shows the shimmer. The request button is re-enabled on success
        // below.
        if (dataState is DataState.LOADING) {
            // Shimmer visibility is undone further down, where the success path sets
            // `shimmerLayout` to `GONE` once the fare list is processed.
            bottomSheet.showShimmer()
        } else if (dataState is DataState.SUCCESS<*>) {
            // Stamped before the body is inspected, so an error response also counts as the latest
            // fare-estimate call.
            Data.lastFareEstimateApiCallTime = System.currentTimeMillis()
            // The cast allows null, but the `!!` just below throws if a success carries no model.
            val fareEstimateModel = dataState.data as FareEstimateModel?
            Timber.d("onFareEstimationApiResponse")
            // Enabled for every success, including error bodies, before any other handling.
            bottomSheet.enableRequestButton()
            // Stored on the sheet even when it carries an error, so the sheet always sees the
            // latest body.
            bottomSheet.fareEstimateModel = fareEstimateModel
            // The `fareResponse` label lets the null-list check further down leave this block
            // early while still running the request-state reset and first-launch scheduling that
            // follow it.
            run fareResponse@{
                // A non-null error string takes the error path; fare estimates in the same body
                // are then ignored.
                if (fareEstimateModel!!.error != null) {
                    // Lowercases the error and compares ignoring case, so any casing of the
                    // session-expired text matches; a match logs out instead of showing a dialog.
                    if ("your session has been expired.".equals(
                            if (fareEstimateModel.error != null) fareEstimateModel.error!!.lowercase(
                                Locale.getDefault()
                            ) else null,
                            ignoreCase = true
                        )
                    ) {
                        (bottomSheet.activity as MapScreenActivity?)?.logoutAndResetUrls()
                    } else {
                        // The three fare strings are reset to "0" so no earlier fare stays on
                        // screen beside the error dialog.
                        bottomSheet.baseFare = "0"
                        bottomSheet.discountAmount = "0"
                        bottomSheet.totalFare = "0"
                        // A `TYPE_TWO` sheet shows the server error text with a "Dismiss" action;
                        // its callback is an `OnFareEstimationApiResponse1` bound to this same
                        // bottom sheet.
                        val bottomSheetDialog =
                            BottomSheetDialogMaster(
                                BottomSheetType.TYPE_TWO(
                                    fareEstimateModel.error,
                                    null,
                                    "Dismiss",
                                    null
                                ), OnFareEstimationApiResponse1(bottomSheet), bottomSheet.homeViewModel
                            )
                        // Reaches the dismiss-progress and `updateRideViews` steps at the end of
                        // the block afterwards, since those sit outside this if/else.
                        bottomSheetDialog.show(bottomSheet.childFragmentManager, "TAG")
                    }
                } else {
                    // Exactly one fare gives the shorter 345dp peek and 335dp margin; zero, null
                    // or several fares take the taller 407dp/395dp layout below.
                    if (fareEstimateModel.fareEstimate != null && fareEstimateModel.fareEstimate!!.size == 1) {
                        // `getDimension` returns pixels for the current density, and `toInt`
                        // truncates any fraction.
                        val changeVehicle = bottomSheet.resources.getDimension(R.dimen.margin_345dp)
                        // `!!` requires the behavior to be attached before a response arrives.
                        bottomSheet.bottomSheetBehavior!!.peekHeight = changeVehicle.toInt()
                        bottomSheet.setBottomMargin(
                            bottomSheet.resources.getDimension(R.dimen.margin_335dp)
                        )
                    } else {
                        // Taller sizes leave room for more than one vehicle row.
                        val changeVehicle = bottomSheet.resources.getDimension(R.dimen.margin_407dp)
                        bottomSheet.bottomSheetBehavior!!.peekHeight = changeVehicle.toInt()
                        bottomSheet.setBottomMargin(
                            bottomSheet.resources.getDimension(R.dimen.margin_395dp)
                        )
                    }
                    // Cleared before any branch, so a body with an empty or null list leaves the
                    // sheet with no vehicles.
                    bottomSheet.vehicleList!!.clear()
                    // A non-empty list shows the vehicle UI and builds the route; an empty list
                    // clears the map and shows the progress layout instead.
                    if (fareEstimateModel.fareEstimate != null && fareEstimateModel.fareEstimate!!.size > 0) {
                        // The payment note and the extra margins are only laid out while a request
                        // is in progress on the initial passenger screen; otherwise the note is
                        // hidden.
                        if (bottomSheet.isRequestInProgress && bottomSheet.passengerScreenMode === PassengerScreenMode.P_INITIAL) {
                            val bottomSheetBehavior: BottomSheetBehavior<*>? =
                                bottomSheet.bottomSheetBehavior
                            // Only a collapsed sheet whose car progress layout is hidden gets the
                            // note and the 166dp confirm-ride margin.
                            if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                                // With the progress layout visible, the note and margin stay as
                                // they are.
                                if (bottomSheet.binding.carTextLayout.progressLayout!!.visibility != View.VISIBLE) {
                                    bottomSheet.binding.paymentNoteTv!!.visibility = View.VISIBLE
                                    val layoutParams =
                                        bottomSheet.binding.confirmRideLayout.layoutParams as ViewGroup.MarginLayoutParams
                                    // Changing a `MarginLayoutParams` field in place takes effect
                                    // only on the view's next layout pass.
                                    layoutParams.bottomMargin =
                                        bottomSheet.resources.getDimension(R.dimen.margin_166dp)
                                            .toInt()
                                }
                            }
                            // The 185dp map-content margin applies only when more than one vehicle
                            // is offered.
                            if (fareEstimateModel.fareEstimate != null && fareEstimateModel.fareEstimate!!.size > 1) {
                                val mapScreenActivity: MapScreenActivity? =
                                    bottomSheet.activity as MapScreenActivity?
                                if (mapScreenActivity != null) {
                                    val layoutParams =
                                        mapScreenActivity.binding.mapContentLayout.root.layoutParams as ViewGroup.MarginLayoutParams
                                    layoutParams.bottomMargin =
                                        mapScreenActivity.resources.getDimension(R.dimen.margin_185dp)
                                            .toInt()
                                }
                            }
                            // scale the map size by the screen width, with 720px as the base width
                            var ratio: Float? = null
                            val activity = bottomSheet.activity
                            if (activity != null) {
                                // Integer division drops the remainder. For example, 1080px gives
                                // 1 and a ratio of 480, 1440px gives 2 and 960, and anything under
                                // 720px gives 0, so the map padding becomes 0.
                                val scaleFactor: Int =
                                    getDisplayMetrics(activity).widthPixels / 720
                                Timber.tag("getScreenWiseSize")
                                Timber.d(scaleFactor.toString())
                                // `ratio` stays null when the sheet has no activity, which skips
                                // the padding step below.
                                ratio = (480f * scaleFactor).toInt().toFloat()
                            }
                            val mapScreenActivity: MapScreenActivity? =
                                bottomSheet.activity as MapScreenActivity?
                            if (mapScreenActivity != null && ratio != null) {
                                // `!!` throws if the map has not been initialised yet.
                                val googleMap = mapScreenActivity.googleMap!!
                                // The ratio is treated as a dp value and converted to pixels for
                                // the map's bottom padding.
                                val sizePx = MapScreenActivity.dpToPx(
                                    mapScreenActivity,
                                    ratio
                                )
                                // A `RemoteException` is rethrown wrapped as the maps library's
                                // unchecked `RuntimeRemoteException`, so it is not swallowed here.
                                try {
                                    googleMap.setPadding(0, 0, 0, sizePx.toInt())
                                } catch (e: RemoteException) {
                                    throw RuntimeRemoteException(e)
                                }
                            }
                        } else {
                            // Outside an in-progress request on the initial screen, the payment
                            // note is always hidden.
                            bottomSheet.binding.paymentNoteTv!!.visibility = View.GONE
                        }
                        val mapScreenActivity: MapScreenActivity? =
                            bottomSheet.activity as MapScreenActivity?
                        if (mapScreenActivity != null) {
                            // Hides the activity's own bottom views while the vehicle sheet is
                            // showing.
                            mapScreenActivity.setBottomViewsVisibility(View.GONE)
                        }
                        // The recycler view is shown and the progress layout hidden, the reverse
                        // of what the empty-list branch does.
                        bottomSheet.binding.carTextLayout.bottomSheetLayout.visibility = View.VISIBLE
                        bottomSheet.binding.carTextLayout.progressLayout.visibility = View.GONE
                        bottomSheet.binding.carTextLayout.vehicleRecyclerView.visibility = View.VISIBLE
                        bottomSheet.showUtilityButton()
                        // Builds a direction response locally from the fare body rather than from
                        // a separate directions call: one route with the response polyline and one
                        // leg.
                        val routes: ArrayList<Route> = ArrayList()
                        val legs: ArrayList<Leg> = ArrayList()
                        // The leg takes the first fare's `estimatedTime`, or 0.0 when it is
                        // missing, as its first value and 0.0 as its second.
                        legs.add(
                            Leg(fareEstimateModel.fareEstimate?.get(0)?.estimatedTime ?: 0.0, 0.0)
                        )
                        // The two empty strings fill the `Route` text fields; a null polyline
                        // stays null.
                        routes.add(Route("", "", fareEstimateModel.polyine?.toMutableList(), legs))
                        val direction: Direction = Direction(routes)
                        // The fixed "Success" status goes with every model built here.
                        bottomSheet.directionResponse = DirectionApiResponseModel(direction, "Success")
                        // The same object is shared through `Data` and the sheet, then serialised
                        // below.
                        Data.savedDirectionPolyline = bottomSheet.directionResponse
                        val gson: Gson = Gson()
                        // Persists the route as JSON under this key, overwriting the previous
                        // value on each non-empty response.
                        bottomSheet.homeViewModel.prefs.putString(
                            "SP_LAST_PICK_UP_DESTINATION_LATLONG",
                            gson.toJson(bottomSheet.directionResponse)
                        )

                        // A failure while redrawing markers is only logged, so the rest of the
                        // list handling still runs.
                        try {
                            (bottomSheet.activity as MapScreenActivity?)?.refreshMapMarkers(bottomSheet.directionResponse)
                        } catch (e: Exception) {
                            Utils.logError(e)
                        }

                        (bottomSheet.activity as MapScreenActivity?)?.logScreenViewed(false, fareEstimateModel)
                    } else {
                        (bottomSheet.activity as MapScreenActivity?)?.logScreenViewed(true, null)

                        // Empty list: the vehicle list and payment views are hidden and all map
                        // state is reset.
                        bottomSheet.binding.carTextLayout.vehicleRecyclerView!!.visibility = View.GONE
                        bottomSheet.binding.paymentLayout.visibility = View.GONE
                        val mapScreenActivity: MapScreenActivity? =
                            bottomSheet.activity as MapScreenActivity?
                        if (mapScreenActivity != null) {
                            // Markers are removed before `clear()`, and the driver flag is reset
                            // so a driver marker can be drawn again later.
                            mapScreenActivity.pickupMarker?.remove()
                            mapScreenActivity.destinationMarker?.remove()
                            mapScreenActivity.googleMap?.clear()
                            mapScreenActivity.driverMarkerShown = false
                            Timber.tag("PICKUP_SMOOTH_ANIMM_BUG")
                            Timber.d("Map Cleared")
                            // Dropping the saved polyline keeps a stale route from being redrawn
                            // from `Data`.
                            Data.savedDirectionPolyline = null
                            // These views are reached through the activity's `initialRideSheet`
                            // rather than `bottomSheet`, which assumes both refer to the same
                            // sheet.
                            mapScreenActivity.initialRideSheet.binding.carTextLayout.vehicleListLayout.visibility = View.GONE
                            mapScreenActivity.initialRideSheet.binding.carTextLayout.progressLayout!!
                                .visibility = View.VISIBLE
                        }
                    }
                    // without a fare list the rest of the response handling is skipped
                    val fareEstimates = fareEstimateModel.fareEstimate ?: return@fareResponse
                    // An empty list skips this loop, so no vehicle is selected and `Data` keeps
                    // its earlier values.
                    for (i in fareEstimates.indices) {
                        // Null numeric fields fall back to -1 for passenger count, car type and
                        // service type, 0.0 for money values and 0 for flags; the boolean after
                        // the support image is true only for index 0.
                        val item: AvailableVehicleType = AvailableVehicleType(
                            androidx.privacysandbox.ads.adservices.topics.b.k(
                                fareEstimateModel.fareEstimate?.get(i)?.service_image
                            ),
                            androidx.privacysandbox.ads.adservices.topics.b.k(
                                fareEstimateModel.fareEstimate?.get(i)?.service_name
                            ),
                            "",
                            androidx.privacysandbox.ads.adservices.topics.b.j(
                                fareEstimateModel.fareEstimate?.get(i)?.estimatedFare
                            ),
                            fareEstimateModel.fareEstimate?.get(i)?.discountedFare,
                            fareEstimateModel.fareEstimate?.get(i)?.passenger_count?.toInt() ?: -1,
                            fareEstimateModel.fareEstimate?.get(i)?.carType?.toInt() ?: -1,
                            fareEstimateModel.fareEstimate?.get(i)?.serviceType?.toInt() ?: -1,
                            fareEstimateModel.fareEstimate?.get(i)?.service_description
                                ?: "",
                            androidx.privacysandbox.ads.adservices.topics.b.k(
                                fareEstimateModel.fareEstimate?.get(i)?.service_support_image
                            ),
                            i == 0,
                            fareEstimateModel.fareEstimate?.get(i)?.cleanCareCharge ?: 0.0,
                            fareEstimateModel.fareEstimate?.get(i)?.hide ?: 0,
                            fareEstimateModel.fareEstimate?.get(i)?.req_type ?: 0,
                            fareEstimateModel.fareEstimate?.get(i)?.cancellation_fee ?: 0.0,
                            fareEstimateModel.fareEstimate?.get(i)?.text_to_show,
                            promoDiscount = fareEstimateModel.fareEstimate?.get(i)?.promoDiscount ?: 0.0,
                            pgwDiscount = fareEstimateModel.fareEstimate?.get(i)?.pgwDiscount ?: 0.0,
                            insuranceFee = fareEstimateModel.fareEstimate?.get(i)?.insurance_fee ?: 0.0,
                            promoCode = fareEstimateModel.fareEstimate?.get(i)?.promo_code ?: "",
                            showChooseDriverButton = fareEstimateModel.fareEstimate?.get(i)?.showChooseDriverButton == 1,
                            estimatedTime = fareEstimateModel.fareEstimate?.get(i)?.estimatedTime,
                            estimatedDistance = fareEstimateModel.fareEstimate?.get(i)?.distance,
                            fareFactor = fareEstimateModel.fareEstimate?.get(i)?.fareFactor,
                            surchargeAmount = fareEstimateModel.fareEstimate?.get(i)?.surchargeAmount,
                            scheduleFee = fareEstimateModel.fareEstimate?.get(i)?.scheduleFee,
                            scheduleAble = fareEstimateModel.fareEstimate?.get(i)?.schedulable == 1,
                            uuid = fareEstimateModel.getAllServiceUuid
                        )
                        // The first fare always becomes the selected vehicle, replacing any
                        // earlier selection on each new response.
                        if (i == 0) {
                            bottomSheet.selectedVehicleType = item
                            // A missing fare factor or UUID is stored in `Data` as an empty
                            // string.
                            Data.serviceType = item.serviceType
                            Data.fareFactor = item.fareFactor ?: ""
                            Data.getAllServiceUuid = item.uuid ?: ""
                            Data.surchargeAmount = item.surchargeAmount
                            (bottomSheet.activity?.application as CustomerApp)
                                .anyLiveData.postValue(item.showChooseDriverButton)
                        }
                        // Entries keep the server's order, so index 0 in the list matches the
                        // selected vehicle.
                        bottomSheet.vehicleList!!.add(item)
                    }
                    // A non-empty list means index 0 ran above, so `selectedVehicleType` was just
                    // set; the -1 branch is only a guard.
                    if (bottomSheet.vehicleList!!.size > 0) {
                        Data.defaultCarType =
                            if (bottomSheet.selectedVehicleType != null)
                                bottomSheet.selectedVehicleType!!.carType
                            else
                                -1
                    }
                    // While a driver is being assigned, the activity's fare estimate is left
                    // unchanged.
                    if (bottomSheet.passengerScreenMode !== PassengerScreenMode.P_ASSIGNING) {
                        (bottomSheet.activity as MapScreenActivity?)?.updateFareEstimate()
                    }
                    // `runOnUiThread` runs the task at once when already on the main thread and
                    // otherwise posts it; a null activity skips it.
                    bottomSheet.activity?.runOnUiThread(InitialRideUpdateTask(bottomSheet ,1))
                    bottomSheet.binding.carTextLayout.shimmerLayout.setVisibility(View.GONE)
                    bottomSheet.binding.carTextLayout.vehicleListLayout.visibility = View.VISIBLE
                    // Runs after the list is shown and the shimmer hidden, so the button reflects
                    // the new vehicle list.
                    bottomSheet.setRequestRideButton()
                    // Cleared and refilled in the same order as the fare list, one entry per fare.
                    Data.upfrontFareValuesRegularRide.clear()

                    // putting upfront fare details and values in Data class
                    if (fareEstimateModel.fareEstimate != null) {
                        for (i in fareEstimateModel.fareEstimate!!.indices) {
                            // Distance is joined into text with `"" +`, so a null distance is
                            // stored as the text "null"; other null fields fall back to -1 or 0.
                            Data.upfrontFareValuesRegularRide.add(
                                UpfrontFareValue(
                                    "" + fareEstimateModel.fareEstimate!![i].distance,
                                    androidx.privacysandbox.ads.adservices.topics.b.j(
                                        fareEstimateModel.fareEstimate!![i].estimatedTime
                                    ),
                                    androidx.privacysandbox.ads.adservices.topics.b.k(
                                        fareEstimateModel.fareEstimate!![i].carType
                                    ),
                                    (fareEstimateModel.fareEstimate!![i].serviceType?.toInt()
                                        ?: -1),
                                    (fareEstimateModel.fareEstimate!![i].premiumCharge
                                        ?: 0.0),
                                    (fareEstimateModel.fareEstimate!![i].dropPickupPremium
                                        ?: 0.0),
                                    (fareEstimateModel.fareEstimate!![i].premiumRegionId
                                        ?: 0)
                                )
                            )
                        }

                        //show region discount message if discount available
                        if ((bottomSheet.activity?.application as CustomerApp).paymentMethod != PaymentMethod.VALLABEX_BUSINESS && bottomSheet.selectedCarType != 2) {
                            // The business payment method or car type 2 clears the message
                            // instead. Otherwise the first fare whose `carType` text equals the
                            // selected car type is used; for example, selected 3 matches "3". The
                            // loop stops at that match even when its message is null.
                            for (i in fareEstimateModel.fareEstimate!!.indices) {
                                if (fareEstimateModel.fareEstimate?.get(i)?.carType == "" + bottomSheet.selectedCarType) {
                                    val regionDiscountMessage: String? =
                                        fareEstimateModel.fareEstimate?.get(i)?.region_discount_type
                                    if (regionDiscountMessage != null) {
                                        (bottomSheet.activity as MapScreenActivity?)?.setMessageText(regionDiscountMessage)
                                    }
                                    break
                                }
                            }
                        } else {
                            (bottomSheet.activity as MapScreenActivity?)?.setMessageText("")
                        }

                        // Needs both the car type text and the selected vehicle's service type to
                        // match. With no selected vehicle the comparison is against the text
                        // "null", so nothing matches and no fare values are written.
                        for (i in fareEstimateModel.fareEstimate!!.indices) {
                            if (fareEstimateModel.fareEstimate!![i].carType == "" + bottomSheet.selectedCarType) {
                                if (fareEstimateModel.fareEstimate!![i].serviceType == bottomSheet.selectedVehicleType?.serviceType.toString()) {

                                    // putting discounted fare or estimated fare in prefs
                                    if (fareEstimateModel.fareEstimate!![i].discountedFare == null) {
                                        bottomSheet.homeViewModel.prefs.putString(
                                            "discounted_fare",
                                            fareEstimateModel.fareEstimate!![i].estimatedFare.toString()
                                        )
                                    } else {
                                        bottomSheet.homeViewModel.prefs.putString(
                                            "discounted_fare",
                                            fareEstimateModel.fareEstimate!![i].discountedFare.toString()
                                        )
                                    }
                                    bottomSheet.homeViewModel.prefs.putString(
                                        "estimated_fare",
                                        fareEstimateModel.fareEstimate!![i].estimatedFare.toString()
                                    )
                                    // The three sheet fare strings are filled from the matched
                                    // entry's own rate fields.
                                    bottomSheet.baseFare = androidx.privacysandbox.ads.adservices.topics.b.j(
                                        fareEstimateModel.fareEstimate!![i].perKm
                                    )
                                    bottomSheet.discountAmount = androidx.privacysandbox.ads.adservices.topics.b.j(
                                        fareEstimateModel.fareEstimate!![i].perMinute
                                    )
                                    bottomSheet.totalFare = androidx.privacysandbox.ads.adservices.topics.b.j(
                                        fareEstimateModel.fareEstimate!![i].baseFare
                                    )
                                    // Exactly 60.0 gives "<ETA label>: 1 Hr". Between 60 and 120
                                    // exclusive, 90.0 gives "1 Hr 30 Min". From 120 up, 150.0
                                    // gives "2 Hrs 30 Min". Anything below 60 is printed as a
                                    // Double, so 45.0 gives "45.0 Min".
                                    if (fareEstimateModel.fareEstimate!![i].estimatedTime == 60.0) {
                                        Data.journeyEta = bottomSheet.getString(R.string.eta) + ": " + "1 Hr"
                                    } else if ((fareEstimateModel.fareEstimate!![i]
                                            .estimatedTime ?: 0.0) > 60.toDouble() && (fareEstimateModel.fareEstimate!![i]
                                            .estimatedTime ?: 0.0) < 120.toDouble()
                                    ) {
                                        // Hours and minutes are both truncated with `toInt()`, so
                                        // 95.7 gives "1 Hr 35 Min".
                                        Data.journeyEta =
                                            ((fareEstimateModel.fareEstimate!![i].estimatedTime ?: 0.0) / 60).toInt()
                                                .toString() + " Hr " + ((fareEstimateModel.fareEstimate!![i].estimatedTime
                                                ?: 0.0) % 60).toInt().toString() + " Min"
                                    } else if ((fareEstimateModel.fareEstimate!![i]
                                            .estimatedTime ?: 0.0) >= 120.toDouble()
                                    ) {
                                        Data.journeyEta =
                                            ((fareEstimateModel.fareEstimate!![i].estimatedTime ?: 0.0) / 60).toInt()
                                                .toString() + " Hrs " + ((fareEstimateModel.fareEstimate!![i].estimatedTime
                                                ?: 0.0) % 60).toInt().toString() + " Min"
                                    } else {
                                        // A null time becomes 0.0, giving "0.0 Min".
                                        Data.journeyEta =
                                            (fareEstimateModel.fareEstimate!![i].estimatedTime ?: 0.0)
                                                .toString() + " Min"
                                    }
                                    // Only the first matching entry sets the fares and ETA.
                                    break
                                }
                            }
                        }
                    }
                    // Reached for every error-free body whose list is non-null, including an empty
                    // list.
                    bottomSheet.utilityTextStart(fareEstimateModel)
                }
                (bottomSheet.activity as MapScreenActivity?)?.dismissProgressDialog()
                // The ride views switch to their scheduling variant only when a selected vehicle
                // exists and is schedulable; a null selection counts as not schedulable.
                if(bottomSheet.selectedVehicleType !=null) {
                    if (bottomSheet.selectedVehicleType!!.scheduleAble) {
                        bottomSheet.updateRideViews(true)
                    } else {
                        bottomSheet.updateRideViews(false)
                    }
                }  else {
                    bottomSheet.updateRideViews(false)
                }
            }
            // The services list is back: a new request may be sent.
            bottomSheet.isRequestInProgress = false
            bottomSheet.binding.carTextLayout.requestRideBtn.isEnabled = true
            // Written only while `languageCode` is still null and the list has at least one entry.
            if (Constants.languageCode == null) {
                if (fareEstimateModel!!.fareEstimate != null && !fareEstimateModel.fareEstimate!!.isEmpty()) Constants.languageCode =
                    fareEstimateModel.fareEstimate?.get(0)?.service_name ?: ""
            }

            // Happens once per process run: the flag is cleared after the first successful
            // response.
            if (Constants.isFirstLaunch) {
                val calendar: Calendar = Calendar.getInstance()
                // The default slot is now plus 1 hour 10 minutes, for example 09:20 becomes "10:30
                // AM" on the same or the next day.
                calendar.add(Calendar.HOUR, 1)
                calendar.add(Calendar.MINUTE, 10)
                // The English locale keeps month names and AM/PM in English whatever the device
                // language.
                val formatter: SimpleDateFormat = SimpleDateFormat("dd MMM, yyyy",
                    Locale.ENGLISH
                )
                bottomSheet.scheduledDate= formatter.format(calendar.getTime())
                val formatterTime: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                bottomSheet.scheduledTime=formatterTime.format(calendar.getTime())
                // Clicking the schedule button programmatically opens scheduling with the preset
                // date and time.
                bottomSheet.binding.scheduleBtn.performClick()
                Constants.isFirstLaunch = false
            }
        } else if (dataState is DataState.FAILURE) {
            (bottomSheet.activity as MapScreenActivity).dismissProgressDialog()
        } else if (dataState is DataState.EXCEPTION) {
            (bottomSheet.activity as MapScreenActivity).dismissProgressDialog()
        }
    }
}
