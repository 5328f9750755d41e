/*
 * Reacts to a report request's states: success deletes the file whose path is the activity's
 * currentCallId, while loading, failure and exception are only logged.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import java.io.File
import timber.log.Timber

class ReportAudioFileObserver(private val activity: MapScreenActivity): Function1<DataState<Any>, Unit> {
    override fun invoke(it: DataState<Any>) {
        if (it is DataState.LOADING) {
            // Timber.tag applies to the next log call only, so each branch sets it just before
            // logging.
            Timber.tag("Report audio file")
            Timber.d("LOADING")
        } else if (it is DataState.SUCCESS) {
            Timber.tag("Report audio file")
            Timber.d("SUCCESS")
            // Errors while deleting are logged, not rethrown.
            try {
                val file = File(activity.currentCallId)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } else if (it is DataState.FAILURE) {
            Timber.tag("Report audio file")
            Timber.d("FAILED")
        } else if (it is DataState.EXCEPTION) {
            Timber.tag("Report audio file")
            Timber.d("EXCEPTION")
        }
    }
}
