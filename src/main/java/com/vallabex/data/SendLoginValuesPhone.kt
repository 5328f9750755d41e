/*
 * Adds a phone-login call to RepositoryImpl as a cold flow that does nothing until collected, then
 * emits LOADING and exactly one result from api.loginUser: SUCCESS with the body text, FAILURE
 * with the HTTP code, or EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow

fun RepositoryImpl.sendLoginValuesPhoneImpl(
    phone: String?,
    countryCode: String?,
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
    gender: String?,
    name: String?,
    reference: String?,
    resetFBDetails: String?
) = flow {
    emit(DataState.LOADING)
    try {
        // A null phone or countryCode throws here, and the catch below reports it as EXCEPTION;
        // null optional fields go out as empty strings.
        val loginValuesPhone = api.loginUser(
            phone!!,
            countryCode!!,
            deviceId,
            deviceModel,
            osVersion,
            appVersionCode,
            fcmId,
            language,
            timeZone,
            accountType,
            block,
            country,
            gender.orEmpty(),
            name.orEmpty(),
            reference.orEmpty(),
            resetFBDetails.orEmpty()
        )

        if (loginValuesPhone.isSuccessful) {
            // A successful reply with no body also throws here and ends as EXCEPTION.
            emit(DataState.SUCCESS(loginValuesPhone.body()!!.string()))
        } else {
            emit(DataState.FAILURE(loginValuesPhone.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
