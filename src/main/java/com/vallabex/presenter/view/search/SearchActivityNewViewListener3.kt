/*
 * Sends place autocomplete requests for text typed into etLocationDest: a QueryTextWatcher is
 * given a state flow, queries that pass the filter are stored in searchQuery and sent to the
 * repository, and each emitted result goes to a SearchStateCollector.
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

class SearchActivityNewViewListener3(private val activity: SearchActivityNew) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {

        val queryStateFlow = MutableStateFlow("")
        activity.binding.etLocationDest.addTextChangedListener(QueryTextWatcher(activity,queryStateFlow))

        // Example: typing "abc", then "ab", then "abc" sends one request, since "ab" is under
        // three characters and distinctUntilChanged drops the repeated "abc".
        queryStateFlow
            .asStateFlow()
            .filter { query -> query.isNotBlank() && (query.length >= 3) && (query!="Current Location")}
            .distinctUntilChanged()
            .flatMapLatest { query ->
                activity.searchQuery = query
                // flatMapLatest cancels the pending request when a newer query arrives; a null
                // currentLatLng sends both coordinates as the text "null".
                activity.searchViewModel.repository.placesAutoComplete(
                    query,
                    Utils.getAccessToken(activity),
                    activity.currentLatLng?.latitude.toString(),
                    activity.currentLatLng?.longitude.toString(),
                    Data.customerId,
                    Utils.hmacSha256(activity,activity.getString(R.string.hmac_secret_key)))
            }.flowOn(Dispatchers.IO)
            .collect (SearchStateCollector(activity)
            )
    }
}
