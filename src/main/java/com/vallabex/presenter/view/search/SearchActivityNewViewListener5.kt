/*
 * Runs the same autocomplete pipeline for etLocation: text changes reach a state flow through
 * QueryTextWatcher, filtered queries set searchQuery and call placesAutoComplete, and each result
 * goes to SearchActivityNewViewListener53.
 */
package com.vallabex.presenter.view.search

import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class SearchActivityNewViewListener5(private val activity: SearchActivityNew) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // Each invoke builds a new flow that starts empty; the filter drops that empty value, so
        // nothing is requested before typing.
        val queryStateFlow = MutableStateFlow("")
        activity.binding.etLocation.addTextChangedListener(QueryTextWatcher(activity,queryStateFlow))

        queryStateFlow
            .asStateFlow()
            .filter { query -> query.isNotBlank() && (query.length >= 3) && (query!="Current Location")}
            .distinctUntilChanged()
            .flatMapLatest { query ->
                activity.searchQuery = query
                // flowOn(Dispatchers.IO) runs the filter, the searchQuery write and the request on
                // IO threads, while collect stays in the caller's context.
                activity.searchViewModel.repository.placesAutoComplete(
                    query,
                    Utils.getAccessToken(activity),
                    activity.currentLatLng?.latitude.toString(),
                    activity.currentLatLng?.longitude.toString(),
                    Data.customerId,
                    Utils.hmacSha256(activity,activity.getString(R.string.hmac_secret_key)))
            }.flowOn(Dispatchers.IO)
            .collect (SearchActivityNewViewListener53(activity)
            )
    }
}
