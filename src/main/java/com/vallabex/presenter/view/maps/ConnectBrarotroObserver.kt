/*
 * Observes the request for an in-app calling access token. On success it registers the token for
 * push notifications with the shared brarotroRtc client under the app name, keeps the AccessToken
 * on the activity, and saves the token string in Prefs under MapScreenActivity.TAG. Every other
 * state is only logged.
 */
package com.vallabex.presenter.view.maps

import com.vallabex.R
import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Prefs
import timber.log.Timber
import kotlin.jvm.internal.Lambda

internal class ConnectBrarotroObserver(private val activity: MapScreenActivity) :
    Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(o: Any) {
        val result = o as DataState<*>?
        if (result is DataState.LOADING) {
            Timber.d("webRTCToken -> LOADING")
        } else if (result is DataState.SUCCESS) {

            // The trailing callback is empty, so the outcome of the registration is not acted on.
            MapScreenActivity.brarotroRtc.enablePushNotification(
                (result.data as AccessToken).token,
                activity,
                activity.getString(R.string.app_name)
            ) { }
            // A payload that is not an AccessToken already throws at the first cast above, before
            // any activity state or Prefs entry is changed.
            activity.accessToken = (result.data as AccessToken)
            activity.getPrefs()
            Prefs.putString(MapScreenActivity.TAG, (result.data as AccessToken).token)
            Timber.d("webRTCToken -> SUCCESS" + activity.accessToken)
        } else if (result is DataState.FAILURE) {
            Timber.d("webRTCToken -> FAILURE")
        } else if (result is DataState.EXCEPTION) {
            Timber.d("webRTCToken -> EXCEPTION")
        }
    }
}
