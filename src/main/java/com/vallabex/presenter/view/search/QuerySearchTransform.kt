/*
 * Serves as a flow transform for each query. It stores the query on the activity, gathers the
 * access token, current location, customer id and an HMAC value, and then re-emits everything from
 * the repository's autocomplete flow to the downstream collector.
 */
package com.vallabex.presenter.view.search

import com.vallabex.R
import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class QuerySearchTransform(private val activity: SearchActivityNew) :
    suspend (FlowCollector<DataState<PlacesAutoCompleteResult>>, String) -> Unit {
    override suspend fun invoke(p1: FlowCollector<DataState<PlacesAutoCompleteResult>>, p2: String) {
        activity.searchQuery = p2
        val accessToken = Utils.getAccessToken(activity)
        // If currentLatLng is null, both values become the string "null" rather than failing.
        val latitude = activity.currentLatLng?.latitude.toString()
        val longitude = activity.currentLatLng?.longitude.toString()
        // emitAll collects the whole repository flow, so this call returns only when that flow
        // completes.
        p1.emitAll(
            activity.searchViewModel.repository.placesAutoComplete(
                p2,
                accessToken,
                latitude,
                longitude,
                Data.customerId,
                Utils.hmacSha256(activity,activity.getString(R.string.hmac_key))
            )
        )
    }

}
