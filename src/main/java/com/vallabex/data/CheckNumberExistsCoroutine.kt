/*
 * Checks whether a phone number with its country code is already known, emitting LOADING and then
 * one outcome on the collector. HTTP 429 gets its own path: the error body is read as JSON so the
 * FAILURE carries the server's title and message, while other failures carry a fixed message.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class CheckNumberExistsCoroutine(
    private val repository: RepositoryImpl,
    private val countryCode: String?,
    private val phoneNumber: String
) {

    suspend operator fun invoke(
        flow: FlowCollector<DataState<NumberExistApiResponse>>
    ) {
        flow.emit(DataState.LOADING)
        try {
            val response = repository.api.checkPhoneNumber(countryCode!!, phoneNumber)
            if (response.isSuccessful) {
                response.body()?.let {
                    flow.emit(DataState.SUCCESS(it))
                }
            } else {
                if (response.code()== 429){
                    // The error body must be a JSON object with string fields "title" and
                    // "message"; an empty, non-JSON or incomplete body throws here, is only
                    // logged, and emits no FAILURE, leaving the collector at LOADING.
                    try {
                        val error = response.errorBody()?.string() ?: ""
                        val obj = JSONObject(error)
                        val uiTitle = obj.getString("title")
                        val uiMessage =  obj.getString("message")
                        flow.emit(
                            DataState.FAILURE(
                                response.code(),
                                uiMessage,
                                uiTitle
                            )
                        )
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                } else {
                    flow.emit(DataState.FAILURE(response.code(), "Failed"))
                }

            }
        } catch (e: Exception) {
            flow.emit(DataState.EXCEPTION(e))
        }
    }


}
