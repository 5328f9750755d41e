/*
 * Acts only on SUCCESS states and picks the branch from activity.searchCount: 1 for pickup, 2 for
 * destination. Each branch reads the latitude from location[0] and the longitude from location[1],
 * stores the point in Data, hides the progress bar and calls checkLocationsAndProceed. The
 * destination branch also records the address and saves the place as a note. searchCount is reset
 * to 0 after every success, so a later success is ignored unless the count is set again.
 */
package com.vallabex.presenter.view.search

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import kotlinx.coroutines.launch

class PlaceDetailsObserver(private val activity: SearchActivityNew) : Function1<DataState<*>, Unit> {

    override fun invoke(p1: DataState<*>) {
        when(p1)
        {
            is DataState.LOADING -> {
            }
            is DataState.SUCCESS -> {
                // Any other count, such as 0, skips both branches but still falls through to the
                // reset below.
                when (activity.searchCount) {
                    1 -> {
                        val response = (p1.data as PlacesDetailsModel)
                        // A non-null message skips the branch completely: nothing is stored and
                        // the screen does not proceed.
                        if (response.message == null) {
                            // A missing result or location falls back to 0.0. For example, a null
                            // result gives LatLng(0.0, 0.0).
                            val pickupLat = response.result?.location?.get(0) ?: 0.0
                            val pickupLng = response.result?.location?.get(1) ?: 0.0
                            Data.pickupLatLng = LatLng(pickupLat, pickupLng)
                            activity.binding.progressBar.visibility = View.GONE
                            activity.checkLocationsAndProceed()
                        }
                    }
                    2 -> {
                        val response = (p1.data as PlacesDetailsModel)
                        if (response.message == null) {
                            val destinationLat = response.result?.location?.get(0) ?: 0.0
                            val destinationLng = response.result?.location?.get(1) ?: 0.0
                            Data.destinationLatLng = LatLng(destinationLat, destinationLng)
                            activity.binding.progressBar.visibility = View.GONE
                            Data.destination_address = activity.binding.etLocationDest.text.toString()
                            val note = Note()
                            note.name = activity.selectedPlace?.name ?: ""
                            note.latitude = Data.destinationLatLng!!.latitude
                            note.longitude = Data.destinationLatLng!!.longitude
                            note.address = activity.selectedPlace?.formattedAddress ?: ""
                            // From here on, searchInProgress is used as a "duplicate found" flag,
                            // so it must be false before the observer first runs.
                            activity.searchInProgress = false

                            // Save the destination as a note unless an identical one is already stored
                            activity.noteViewModel.notesLiveData?.observe(activity)
                            {
                                if (it != null)
                                {
                                    for (note1 in it){
                                        // A note only counts as a duplicate when both its name and
                                        // its address match.
                                        if (note1?.name == note.name && note1?.address == note.address)
                                        {
                                            activity.searchInProgress = true
                                            break
                                        }
                                    }
                                    // Because this observer runs again on every notes update, the
                                    // insert it makes causes a fresh emission. On that pass the
                                    // loop finds the new note and sets the flag, so no second
                                    // insert follows.
                                    if (!activity.searchInProgress)
                                    {
                                        activity.launch { activity.noteViewModel.insertNote(note) }
                                    }
                                }
                            }
                            activity.checkLocationsAndProceed()
                        }
                    }
                }
                // The reset happens whether or not a branch ran or its message check passed.
                activity.searchCount = 0
            }
            is DataState.FAILURE -> {
            }
            is DataState.EXCEPTION -> {
            }
            else -> {}
        }
    }

}
