package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collection sends the login request again, emitting LOADING first and then one
 * result state.
 */
suspend fun RepositoryImpl.sendLoginValuesPhoneImpl(
    phone: String,
    countryCode: String,
    deviceId: String,
    deviceModel: String,
    osVersion: String,
    appVersionCode: String,
    fcmId: String,
    language: String,
    timeZone: String,
    accountType: Int,
    block: String,
    country: String,
    gender: String,
    name: String,
    reference: String,
    resetFBDetails: String
) = flow {
    emit(DataState.LOADING)
    try {
        val loginValuesPhone = retrofitApiInterface.loginUser(
            phone = phone,
            country_code = countryCode,
            firebase_device_id = deviceId,
            device_model = deviceModel,
            os_version = osVersion,
            app_version_code = appVersionCode,
            fcm_reg_id = fcmId,
            language = language,
            time_zone = timeZone,
            account_type = accountType,
            block = block,
            country = country,
            gender = gender,
            name = name,
            reference = reference,
            reset_fb_details = resetFBDetails
        )

        if (loginValuesPhone.isSuccessful) {
            // A successful response with a null body throws here, so the catch below reports it as
            // EXCEPTION instead of SUCCESS.
            emit(DataState.SUCCESS(loginValuesPhone.body()!!.string()))
        } else {
            // Only the HTTP status is kept; the error body is not read.
            emit(DataState.FAILURE(loginValuesPhone.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
