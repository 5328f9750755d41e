/*
 * Observes route-direction results for the map. A success is applied only when the response has a
 * direction and no message. In that case it refreshes the markers through refreshMapMarkers and
 * keeps the response in Data.savedDirectionPolyline. During an active trip the route is also
 * cached in Prefs, paired with the engagement id. Loading, failure and exception states are only
 * logged.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.data.networkPojo.CachedDirectionApiResponse
import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import timber.log.Timber
import kotlin.jvm.internal.Lambda

internal class DirectionObserver(private val activity: MapScreenActivity) :
    Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(o: Any) {
        val result = o as DataState<*>?
        if (result is DataState.LOADING) {
            Timber.tag("MarkerDebug").d("direction loading")
        } else if (result is DataState.SUCCESS) {
            Timber.tag("MarkerDebug").d("direction SUCCESS")
                val directionResponse = (result.data as DirectionApiResponseModel)
            if (directionResponse.message == null && directionResponse.direction != null) {
                // The route is cached in P_IN_RIDE mode, or in P_REQUEST_FINAL once Data.isArrived
                // is 1. Before arrival in P_REQUEST_FINAL, the route is drawn but not cached.
                if (((activity.getPassengerScreenMode() == PassengerScreenMode.P_REQUEST_FINAL) && (Data.isArrived==1)) || (activity.getPassengerScreenMode() == PassengerScreenMode.P_IN_RIDE)) {
                    val routeCache =
                        CachedDirectionApiResponse(Data.cEngagementId,result.data as DirectionApiResponseModel)
                    activity
                        .getPrefs()
                    Prefs.putObject(routeCache,"SP_CACHED_ROUTE")
                }
                Timber.tag("MarkerDebug").d("calling drawpath")
                activity.refreshMapMarkers(directionResponse)
                Data.savedDirectionPolyline = result.data as DirectionApiResponseModel
            }
        } else if (result is DataState.FAILURE) {
            Timber.tag("MarkerDebug").d("direction FAILURE")
        } else if (result is DataState.EXCEPTION) {
            Timber.tag("MarkerDebug").d("direction EXCEPTION")
        }
    }
}
