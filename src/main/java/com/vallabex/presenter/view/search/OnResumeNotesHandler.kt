/*
 * Can be used as a notes observer. It maps each non-null note to an offline place result, appends
 * these to the activity's shared searchResults, then passes that list to the adapter. It never
 * clears the list itself; ClearNotesWatcher clears it before registering this handler.
 */
package com.vallabex.presenter.view.search

import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.PlacesSearchResult

class OnResumeNotesHandler(private val activity: SearchActivityNew) : Function1<List<Note?>?, Unit> {
    override fun invoke(p1: List<Note?>?) {
        // A null list leaves both the results and the adapter untouched.
        if (p1 != null)
        {
            for (note in p1)
            {
                if (note != null)
                {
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

            activity.apiSearchRecyclerAdapter.setSearchResults(activity.searchResults)
        }
    }
}
