/*
 * Fetches the app icon list for an identifier as a cold flow that emits LOADING, then SUCCESS,
 * FAILURE or EXCEPTION. A 200 response body is also cached in prefs as JSON.
 */
package com.vallabex.data

import com.google.gson.Gson
import com.vallabex.data.networkPojo.app_icons.AppIconResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Prefs
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun RepositoryImpl.getAppIconUrl(identifier: String?) = flow<DataState<List<AppIconResponse>>> {
    emit(DataState.LOADING)
    try {
        // A null identifier throws at the !!; the catch turns it, like any network error, into
        // EXCEPTION.
        val response = api.getAppIcons(identifier!!)

        Timber.tag("ETAG_DEBUG")
        Timber.d("LSN_CHECK: %s %s", response.raw().isSuccessful, response.raw().code)

        // Only status 200 counts, so another 2xx such as 204 falls through to FAILURE.
        if (response.raw().code == 200) {
            val appIcons = response.body()
            // Cache the icon list as JSON for later use
            Prefs.editor.putString("APP_ICONS_JSON", Gson().toJson(appIcons)).apply()
            // A null body still gets cached as the string "null" and emits nothing after LOADING.
            appIcons?.let { emit(DataState.SUCCESS(it)) }
        } else {
            emit(DataState.FAILURE(response.raw().code, "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
