/*
 * Copies each text change into the shared state flow. When there is no network it puts in an empty
 * string instead, which a blank filter such as NonBlankQueryCollector would drop.
 */
package com.vallabex.presenter.view.search

import android.text.Editable
import android.text.TextWatcher
import com.vallabex.domain.utils.AppStatus
import kotlinx.coroutines.flow.MutableStateFlow

class QueryTextWatcher(private val activity: SearchActivityNew,private val stateFlow: MutableStateFlow<String>):
    TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (AppStatus.isNetworkConnected(activity.applicationContext)) {
            // A null CharSequence becomes the string "null" here.
            stateFlow.value = p0.toString()
        }else
            stateFlow.value = ""
    }

    override fun afterTextChanged(p0: Editable?) {
    }
}
