package com.vallabex.presenter.view.search

import android.text.Editable
import android.text.TextWatcher

class ClearNotesWatcher(private val activity: SearchActivityNew) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Same trigger as ClearSearchWatcher, but OnResumeNotesHandler does the refill, and its
     * observer replaces the activity's notes observer each time the field empties.
     */
    override fun afterTextChanged(p0: Editable?) {
        if (p0?.length == 0) {
            activity.searchResults.clear()
            activity.noteViewModel.notesLiveData?.removeObservers(activity)
            activity.noteViewModel.notesLiveData?.observe(activity, OnResumeNotesHandler(activity)::invoke)
        }
    }

}
