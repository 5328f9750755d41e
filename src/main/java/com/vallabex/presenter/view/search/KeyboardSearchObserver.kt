/*
 * Turns keyboard place-search responses into rows for the search list. While loading it hides the
 * soft keyboard, empties activity.searchResults and shows the progress bar. On success it rebuilds
 * that list from the response candidates, passes it to the adapter and records an analytics event.
 * Failure and exception only hide the progress bar and clear the stored search model.
 */
package com.vallabex.presenter.view.search

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.PlacesSearchResult
import com.vallabex.data.networkPojo.SearchModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import java.util.HashMap

class KeyboardSearchObserver(private val activity: SearchActivityNew): (DataState<SearchModel>) -> Unit {
    override fun invoke(state: DataState<SearchModel>) {
        when(state){
            is DataState.LOADING -> {
                // The keyboard can only be hidden through a focused view's window token, so
                // nothing happens when no view has focus.
                val view: View? = activity.currentFocus
                if (view != null) {
                    val imm =
                        activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                activity.searchResults.clear()
                activity.binding.progressBar.visibility = View.VISIBLE
            }
            is DataState.SUCCESS -> {
                activity.binding.progressBar.visibility = View.GONE
                activity.searchModel = state.data
                state.data?.let { searchModel ->
                    if (searchModel.message == null) {
                        // The session and query are saved for the place-details request that
                        // SearchItemClickListener sends after a tap.
                        Data.search_session = searchModel.session_id
                        Data.query = activity.lastSearchKey
                        for (candidates in searchModel.candidate) {
                            if (candidates != null) {
                                // A location with at least two entries is read as latitude then
                                // longitude; for example, [12.97, 77.59] gives LatLng(12.97,
                                // 77.59). A shorter or null location gives a row without
                                // coordinates.
                                if (candidates.location != null && candidates.location.size >= 2) {
                                    // Mode is always 0 here, so SearchItemClickListener sends
                                    // every keyboard result, even one with coordinates, down its
                                    // place-details request path.
                                    activity.searchResults.add(PlacesSearchResult(
                                            candidates.terms?.mainText?:"",
                                            candidates.terms?.secondaryText?:"",
                                            candidates.providerType?:"",
                                            candidates.placeId?:"",
                                            0,
                                            LatLng(
                                                candidates.location[0].toDouble(),
                                                candidates.location[1].toDouble()
                                            )
                                        )
                                    )
                                } else {
                                    activity.searchResults.add(PlacesSearchResult(
                                        candidates.terms?.mainText?:"",
                                        candidates.terms?.secondaryText?:"",
                                        candidates.providerType?:"",
                                        candidates.placeId?:"",
                                        0,
                                        null
                                    ))
                                }
                            }
                        }
                        activity.apiSearchRecyclerAdapter.setSearchResults(activity.searchResults)
                    }
                    // The event is sent even when a message came back, and any error while
                    // building it is only logged.
                    try {
                        val map = HashMap<String, Any>()
                        map["candidates"] = searchModel.candidate.size
                        // Pickup if the pickup field has focus when the response arrives,
                        // otherwise Destination.
                        map["searched_for"] =  if(activity.binding.etLocation.isFocused){
                            "Pickup"
                        }else {
                            "Destination"
                        }
                        map["search_key"] = activity.lastSearchKey
                        activity.pushCleverTapEventWithData(
                            "KEYBOARD_SEARCH",
                            map, null
                        )
                    }catch (e: Exception){
                        Utils.logError(e)
                    }
                }
            }
            is DataState.FAILURE -> {
                activity.binding.progressBar.visibility = View.GONE
                activity.searchModel = null
            }
            is DataState.EXCEPTION -> {
                activity.binding.progressBar.visibility = View.GONE
                activity.searchModel = null
            }
        }
    }
}
