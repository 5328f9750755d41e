/*
 * Requests a WebRTC access token from the calling service as a flow. It builds the request from
 * constants and stored preferences, runs the call, then emits LOADING followed by SUCCESS with the
 * token, FAILURE with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.data.networkPojo.brarotro_model.Capabilities
import com.vallabex.data.networkPojo.brarotro_model.BrarotroWebRTCTokenGenModel
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Prefs
import kotlinx.coroutines.flow.flow

fun myBrarotroWebRTCTokenFlow(repository: RepositoryImpl) = flow {
    emit(DataState.LOADING)

    try {

        // Identity joins an environment prefix to the stored customer user id, which reads -1 when
        // unset; displayName falls back to an empty string.
        val brarotroWebRTCTokenGenModel = BrarotroWebRTCTokenGenModel(
            timeToLive = Constants.sessionTimeoutSeconds,
            capabilities = Capabilities(recording = "ALWAYS"),
            identity = (if ("LIVE".equals("live", ignoreCase = true)) {
                "LIVE" + repository.prefs.getInt("android_customer_user_id", -1)
            } else {
                "STG" + repository.prefs.getInt("android_customer_user_id", -1)
            }),
            displayName = repository.prefs.getString("NEW_USER_NAME", ""),
            applicationId = "YOUR_BRAROTRO_APPLICATION_ID"
        )

        // execute() runs the call synchronously in the collecting coroutine, so network errors are
        // thrown and reach the catch below.
        val apiResponse = repository.callingInterface.requestAccessToken(
            auth = "App YOUR_BRAROTRO_API_KEY",
            body = brarotroWebRTCTokenGenModel
        ).execute()

        if (apiResponse.isSuccessful) {
            apiResponse.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(apiResponse.code(), "Failed"))
        }

    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
