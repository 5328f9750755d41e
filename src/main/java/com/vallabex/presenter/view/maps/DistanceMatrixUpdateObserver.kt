/*
 * Updates the assigned driver's distance and duration strings from a distance-matrix result while
 * an ETA request is pending. It uses the same minute conversion, with or without traffic, and the
 * same 30-second hold as the start observer. It keeps its own history in the activity's
 * previousTimeData. It only writes Data.assignedDriverInfo and touches no view. The other states
 * are only logged.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.model.DistanceMatrixPreviousTimeData
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class DistanceMatrixUpdateObserver(private val activity: MapScreenActivity)
    : (DataState<DistanceMatrixModel?>) -> Unit {

    override fun invoke(state: DataState<DistanceMatrixModel?>) {
        when (state) {
            is DataState.LOADING -> {
                Timber.d("distanceMatrixUpdateObserver -> LOADING")
            }
            is DataState.SUCCESS -> {
                Timber.d("distanceMatrixUpdateObserver -> SUCCESS")
                // Success data is asserted non-null, and a response carrying a message is skipped.
                val distanceMatrix = state.data!!
                if (distanceMatrix.message == null) {
                    // The distance value divided by 1000 is turned into text and stored with a "
                    // km" suffix.
                    val distance = (distanceMatrix.distance?.distance?.div(1000)).toString()

                    if (Data.driverInfos.size > 0) {
                    }
                    // Nothing is written unless the activity has flagged an ETA request, and this
                    // observer does not clear that flag.
                    if (activity.etaRequestPending) {
                        Data.assignedDriverInfo?.distanceToReach = "$distance km"
                        val durationInTraffic = distanceMatrix.distance?.durationInTraffic!!
                        var timeInMinute =
                            if (durationInTraffic < 0) distanceMatrix.distance?.duration else distanceMatrix.distance?.durationInTraffic
                        timeInMinute = timeInMinute?.div(60)

                        if (activity.previousTimeData == null) {
                            //do it for the first time
                            activity.previousTimeData = DistanceMatrixPreviousTimeData(System.currentTimeMillis(), timeInMinute!!, distanceMatrix.distance?.durationInTraffic!! >= 0)
                        } else {
                            when {
                                // A shorter estimate without traffic that arrives within 30
                                // seconds of a traffic-aware one returns early, leaving
                                // durationToReach and previousTimeData as they were. After 30
                                // seconds it replaces the record.
                                activity.previousTimeData!!.trafficDataIncluded && distanceMatrix.distance?.durationInTraffic!! < 0 && timeInMinute!! < activity.previousTimeData?.timeToReachDestination ?: -1 -> {
                                    val timePassed = System.currentTimeMillis() -
                                            (activity.previousTimeData?.responseTime
                                                ?: System.currentTimeMillis())

                                    if (timePassed < TimeUnit.SECONDS.toMillis(30)) {
                                        return
                                    }

                                    activity.previousTimeData = DistanceMatrixPreviousTimeData(System.currentTimeMillis(), timeInMinute!!, distanceMatrix.distance?.durationInTraffic!! >= 0)
                                }
                                else -> {
                                    activity.previousTimeData = DistanceMatrixPreviousTimeData(System.currentTimeMillis(), timeInMinute!!, distanceMatrix.distance?.durationInTraffic!! >= 0)
                                }
                            }
                        }

                        // No clamp is applied here, so any value of 1 or below gets the singular
                        // "minute".
                        if (timeInMinute!! <= 1) {
                            Data.assignedDriverInfo?.durationToReach = "$timeInMinute minute"
                        } else {
                            Data.assignedDriverInfo?.durationToReach = "$timeInMinute minutes"
                        }
                    }
                }
            }
            is DataState.FAILURE -> {
                Timber.d("distanceMatrixUpdateObserver -> FAILURE")
            }
            is DataState.EXCEPTION -> {
                Timber.d("distanceMatrixUpdateObserver -> EXCEPTION")
            }
        }
    }
}
