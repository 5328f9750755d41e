/*
 * Turns a distance-matrix result into the driver's arrival estimate for the map screen. On success
 * it converts a duration into whole minutes. It uses the traffic-aware duration, or the plain one
 * when the traffic figure is negative. It records the result in the activity's previousTimeData2
 * and may drop a response that would replace a traffic-aware estimate too soon. It then writes the
 * estimate into Data.assignedDriverInfo, stores an ETA timestamp during a ride, and sets the
 * driver info arrival text according to passengerScreenMode. The other states are only logged.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.DateOperations
import com.vallabex.presenter.model.DistanceMatrixPreviousTimeData
import com.vallabex.presenter.viewmodel.BaseViewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class DistanceMatrixStartObserver(private val activity: MapScreenActivity)
    : (DataState<DistanceMatrixModel?>) -> Unit {

    override fun invoke(state: DataState<DistanceMatrixModel?>) {
        when (state) {
            is DataState.LOADING -> {
                Timber.d("distanceMatrixStartObserver -> LOADING")
            }
            is DataState.SUCCESS -> {
                Timber.d("distanceMatrixStartObserver -> SUCCESS")
                val distanceMatrixModel = state.data
                // A response carrying a message skips all processing, so neither the estimate nor
                // the text changes.
                if (distanceMatrixModel?.message == null) {
                    val durationInTraffic = distanceMatrixModel?.distance?.durationInTraffic!!
                    // A negative durationInTraffic is treated as having no traffic data, and
                    // duration is used instead. The division by 60 is integer division: 125
                    // becomes 2.
                    var timeInMinute =
                        if (durationInTraffic < 0) distanceMatrixModel.distance?.duration else distanceMatrixModel.distance?.durationInTraffic
                    timeInMinute = timeInMinute?.div(60)

                    if (activity.previousTimeData2 == null) {
                        //do it for the first time
                        activity.previousTimeData2 = DistanceMatrixPreviousTimeData(System.currentTimeMillis(), timeInMinute!!, distanceMatrixModel.distance?.durationInTraffic!! >= 0)
                    } else {
                        when {
                            // This case holds when the stored estimate included traffic, the new
                            // one does not, and the new one is shorter. Elvis binds tighter than
                            // <, so the right side is the stored minutes.
                            activity.previousTimeData2!!.trafficDataIncluded && distanceMatrixModel.distance?.durationInTraffic!! < 0 && timeInMinute!! < activity.previousTimeData2?.timeToReachDestination ?: -1 -> {
                                val timePassed = System.currentTimeMillis() -
                                        (activity.previousTimeData2?.responseTime
                                            ?: System.currentTimeMillis())

                                // Such a response is ignored for 30 seconds, leaving the record,
                                // durationToReach, the ETA and the text untouched. Example: with 8
                                // minutes stored with traffic at t, a 6-minute reply without
                                // traffic at t+10 s returns, and one at t+40 s is kept.
                                if (timePassed < TimeUnit.SECONDS.toMillis(30)) {
                                    return
                                }

                                activity.previousTimeData2 = DistanceMatrixPreviousTimeData(System.currentTimeMillis(), timeInMinute!!, distanceMatrixModel.distance?.durationInTraffic!! >= 0)
                            }
                            else -> {
                                activity.previousTimeData2 = DistanceMatrixPreviousTimeData(System.currentTimeMillis(), timeInMinute!!, distanceMatrixModel.distance?.durationInTraffic!! >= 0)
                            }
                        }
                    }

                    // Anything under one minute is shown as 1, so a 0 from the division never
                    // reaches the text and only exactly 1 takes the singular.
                    if (timeInMinute!! < 1) {
                        timeInMinute = 1
                    }

                    if (timeInMinute!! <= 1) {
                        Data.assignedDriverInfo?.durationToReach = "$timeInMinute minute"
                    } else {
                        Data.assignedDriverInfo?.durationToReach = "$timeInMinute minutes"
                    }
                    // During a ride the ETA becomes an absolute time, now plus minutes times
                    // 60000. For example, 5 minutes adds 300000 ms. It is also saved to prefs
                    // under "approxEtaInMillis".
                    if (activity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE) {
                        Data.approxEtaInMillis = System.currentTimeMillis() + (timeInMinute!! * 60000)
                        activity.homeViewModel.prefs.putLong2(Data.approxEtaInMillis, "approxEtaInMillis")
                    }
                    // Text updates need a map and a non-null durationToReach. Ride mode shows the
                    // formatted ETA, request-final mode shows the schedule or a countdown, and
                    // other modes leave the text as it is.
                    if (activity.googleMap != null) {
                        if (Data.assignedDriverInfo != null && Data.assignedDriverInfo?.durationToReach != null) {
                            if (activity.passengerScreenMode == PassengerScreenMode.P_IN_RIDE) {
                                activity.binding.driverInfoLayout.arrivalTimeText.text = activity.getString(R.string.estimated_time_arrival) + " " + DateOperations.formatTime(Data.approxEtaInMillis)
                            } else if (activity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL) {
                                if (Data.isArrived == 0) {
                                    val scheduleId = activity.homeViewModel.getInt(-1, "SCHEDULE_ID")
                                    val scheduleTime = BaseViewModel.getScheduleTime(activity.homeViewModel)
                                    // A schedule id of 0 or more with a time that is not null,
                                    // empty or "-1" shows the scheduled arrival in 12-hour form
                                    // instead of the countdown.
                                    if ( scheduleId >= 0
                                         && scheduleTime != null && scheduleTime != "" && scheduleTime != "-1" ){
                                        activity.binding.driverInfoLayout.arrivalTimeText.text="Your driver will arrive at " + MapScreenActivity.formatTimeTo12Hour(scheduleTime)
                                    }
                                    else{
                                        activity.binding.driverInfoLayout.arrivalTimeText.text = activity.getString(R.string.arriving_in) + " " + Data.assignedDriverInfo?.durationToReach
                                    }

                                } else {
                                    // Any isArrived value other than 0 shows the arrived label.
                                    activity.binding.driverInfoLayout.arrivalTimeText.setText(R.string.arrived)
                                }
                            }
                        }
                    }
                }
            }
            is DataState.FAILURE -> {
                Timber.d("distanceMatrixStartObserver -> FAILURE")
            }
            is DataState.EXCEPTION -> {
                Timber.d("distanceMatrixStartObserver -> EXCEPTION")
            }
        }
    }
}
