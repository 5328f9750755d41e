/*
 * Reacts to each state of a request for an in-app calling access token. Only the success state
 * does real work. It registers push notifications on the shared DashboardActivity.brarotroRtc,
 * passing the new token, the activity and the Firebase sender ID string, and ignores the result
 * through an empty callback. It then saves the token in Prefs under
 * MapScreenActivity.WEB_RTC_TOKEN. The loading, failure and exception states are only logged.
 */
package com.vallabex.presenter.view.dashboard

import com.vallabex.R
import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.maps.MapScreenActivity
import timber.log.Timber

class BrarotroConnectObserver(private val activity : DashboardActivity) : (DataState<AccessToken>) -> Unit {
    override fun invoke(it: DataState<AccessToken>) {

        when (it) {
            is DataState.LOADING      -> {
                Timber.d("webRTCToken -> LOADING")
            }

            is DataState.SUCCESS      -> {
                // Push registration with the new token happens first, then Prefs stores the token.
                DashboardActivity.brarotroRtc.enablePushNotification(
                    it.data.token,
                    activity,
                    activity.getString(R.string.FIREBASE_SENDER_ID),
                    { }
                )
                Prefs.putString2(MapScreenActivity.WEB_RTC_TOKEN, it.data.token)
                Timber.d("webRTCToken -> SUCCESS${it.data}")
            }

            is DataState.FAILURE      -> {
                Timber.d("webRTCToken -> FAILURE")
            }

            is DataState.EXCEPTION    -> {
                Timber.d("webRTCToken -> EXCEPTION")
            }
        }

    }
}
