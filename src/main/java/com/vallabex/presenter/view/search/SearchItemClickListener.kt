/*
 * Handles a tap on a place in the search list for whichever field is being edited, as chosen by
 * Data.searchingLocationForPickUp. It sends an analytics event, stores the place as the activity's
 * selection and writes its name into the pickup or destination field. It then either uses the
 * row's coordinates at once or requests place details. With coordinates it logs the place and
 * calls checkLocationsAndProceed; without them the result arrives later through the view model.
 */
package com.vallabex.presenter.view.search

import android.view.View
import android.widget.Toast
import com.vallabex.R
import com.vallabex.data.networkPojo.PlacesSearchResult
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.adapter.SearchRecyclerAdapter
import java.util.HashMap
import java.util.Objects
import timber.log.Timber

class SearchItemClickListener(private val activity: SearchActivityNew): SearchRecyclerAdapter.OnSearchItemClickListener {
    override fun onItemClick(placesSearchResult: PlacesSearchResult) {
        // Any previously chosen hub is dropped, since a searched place replaces it.
        Constants.hubDetails = null
        // When both fields already hold text and the destination is being edited, the activity's
        // running job is cancelled before the new choice is applied.
        if (activity.binding.etLocation.text.toString().isNotBlank()) {
            if (activity.binding.etLocationDest.text.toString().isNotBlank() && !Data.searchingLocationForPickUp) {
                activity.job.cancel()
            }
        }
        // When offline, a tap only shows a toast; no field or shared value changes.
        if (!AppStatus.isNetworkConnected(activity.applicationContext)) {
            Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT)
                .show()
        } else {
            try {
                val map = HashMap<String, Any>()
                // Coordinates and name are added only when present, so the event map may be empty.
                if(placesSearchResult.latLng != null) {
                    map["lat"] = placesSearchResult.latLng?.latitude ?: 0.0
                    map["long"] =placesSearchResult.latLng?.longitude ?: 0.0
                }
                if(placesSearchResult.name?.isNotBlank() == true){
                    map["name"] = placesSearchResult.name!!
                }
                activity.pushCleverTapEventWithData(
                    "SEARCH_LOCATION_CLICKED",
                    map, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                activity.selectedPlace = placesSearchResult
                if (Data.searchingLocationForPickUp) {
                    Timber.tag("onSearchItemClicked")
                    Timber.d("1")
                    activity.binding.etLocation.setText(placesSearchResult.name)
                    Data.pickup_address = placesSearchResult.name
                    Timber.tag("onSearchItemClicked")
                    Timber.d(Data.pickup_address)
                    // The bar stays visible only when place details are requested; the direct path
                    // hides it straight away.
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // Coordinates are used directly only when mode is non-zero and latLng is set;
                    // keyboard results, built with mode 0, always take the request path.
                    if (placesSearchResult.mode != 0 && placesSearchResult.latLng != null) {
                        Data.pickupLatLng = placesSearchResult.latLng
                        activity.binding.progressBar.visibility = View.GONE
                        // The coordinates are passed as strings with 0.0 as a fallback, plus the
                        // name and address joined by a space.
                        activity.searchViewModel.cachePlaceLog(
                            Utils.getAccessToken(activity),
                            "${Data.customerId}",
                            "${placesSearchResult.latLng?.latitude ?: 0.0}",
                            "${placesSearchResult.latLng?.longitude ?: 0.0}",
                            placesSearchResult.name + " " + placesSearchResult.formattedAddress,
                            Utils.hmacSha256(activity, activity.getString(R.string.api_secret))
                        )
                        activity.checkLocationsAndProceed()
                    } else {
                        // searchCount is 1 for a pickup request and 2 for a destination request.
                        activity.searchCount = 1
                        // The request reuses the session and query saved by
                        // KeyboardSearchObserver; the string templates turn a missing value into
                        // the text null.
                        activity.searchViewModel.getPlaceDetails(
                            placesSearchResult.provideType,
                            placesSearchResult.placeId,
                            Utils.getAccessToken(activity),
                            "${Data.query}",
                            "${Data.customerId}",
                            "${Data.search_session}",
                            Utils.hmacSha256(activity, activity.getString(R.string.api_secret))
                        )
                    }
                    // Set after both pickup paths, including while the place-details request is
                    // still pending.
                    activity.usingCurrentLocation = true
                } else {
                    Timber.tag("onSearchItemClicked")
                    Timber.d("2")
                    activity.binding.etLocationDest.setText(placesSearchResult.name)
                    activity.binding.progressBar.visibility = View.VISIBLE
                    if (placesSearchResult.mode != 0 && placesSearchResult.latLng != null) {
                        Data.destinationLatLng = placesSearchResult.latLng
                        activity.binding.progressBar.visibility = View.GONE
                        // Read back from the field just set, so it equals the place name, or is
                        // empty when the name is null.
                        Data.destination_address = activity.binding.etLocationDest.text.toString()
                        activity.searchViewModel.cachePlaceLog(
                            Utils.getAccessToken(activity),
                            "${Data.customerId}",
                            "${Data.destinationLatLng?.latitude}",
                            "${Data.destinationLatLng?.longitude}",
                            placesSearchResult.name + " " + placesSearchResult.formattedAddress,
                            Utils.hmacSha256(activity, activity.getString(R.string.api_secret))
                        )

                        activity.checkLocationsAndProceed()
                    } else {
                        Timber.tag("getPlaceDetails")
                        Timber.d("Called")
                        activity.searchCount = 2
                        activity.searchViewModel.getPlaceDetails(
                            placesSearchResult.provideType,
                            placesSearchResult.placeId,
                            Utils.getAccessToken(activity),
                            "${Data.query}",
                            "${Data.customerId}",
                            "${Data.search_session}",
                            Utils.hmacSha256(activity, activity.getString(R.string.api_secret))
                        )
                    }
                }
            } catch (e: Exception) {
                Utils.getAccessToken(activity)
                Data.userData
                Objects.toString(placesSearchResult)
                e.toString()
            }
        }
    }
}
