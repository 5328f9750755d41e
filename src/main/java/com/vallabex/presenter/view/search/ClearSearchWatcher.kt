/*
 * When the search field is emptied, this watcher clears the activity's shared result list and
 * subscribes again to the notes data. Each non-null note becomes an offline place result, and the
 * list is then handed to the search adapter.
 */
package com.vallabex.presenter.view.search

import android.text.Editable
import android.text.TextWatcher
import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.PlacesSearchResult

class ClearSearchWatcher(private val activity: SearchActivityNew) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        // A null Editable gives null here, which is not equal to 0, so only a field that really
        // holds no text triggers the reset.
        if (p0?.length == 0) {
            activity.searchResults.clear()
            // This replaces the activity's notes observer each time the field empties. It runs on
            // every notes update while the activity is active and appends to searchResults without
            // clearing it first.
            activity.noteViewModel.notesLiveData?.removeObservers(activity)
            activity.noteViewModel.notesLiveData?.observe(activity)
            {
                if (it != null)
                {
                    for (note in it)
                    {
                        if (note != null)
                        {
                            // A note with a null name or address gets an empty string in its
                            // place. The offline type, empty id and count of 1 are the same for
                            // every note.
                            activity.searchResults.add(
                                PlacesSearchResult(
                                    note.name ?: "",
                                    note.address ?: "",
                                    "OFFLINE",
                                    "",
                                    1,
                                    LatLng(note.latitude, note.longitude)
                                )
                            )
                        }
                    }

                    // This is the same searchResults list that ClearNotesWatcher and
                    // OnResumeNotesHandler also fill.
                    activity.apiSearchRecyclerAdapter.setSearchResults(activity.searchResults)
                }
            }
        }
    }

}
