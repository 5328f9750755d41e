/*
 * Appends saved places from a nullable list to the activity's searchResults as PlacesSearchResult
 * entries, then hands the whole list to the adapter.
 */
package com.vallabex.presenter.view.search

import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.PlacesSearchResult

class SearchActivityNewViewListener41(private val activity: SearchActivityNew) : (List<Note?>?) -> Unit{
    override fun invoke(data: List<Note?>?) {
        // A null list changes nothing, null entries are skipped, and a missing name or address
        // becomes an empty string.
        data?.let {
            it.forEach { lastPlaceFromDb ->
                lastPlaceFromDb?.let { lastPlace ->
                    val place = PlacesSearchResult(
                        lastPlace.name ?: "",
                        lastPlace.address ?: "",
                        "OFFLINE", //DO NOT CHANGE THIS
                        "",
                        1,
                        LatLng(lastPlace.latitude, lastPlace.longitude)
                    )
                    activity.searchResults.add(place)
                }
            }
            activity.apiSearchRecyclerAdapter.setSearchResults(activity.searchResults)
        }
    }
}
