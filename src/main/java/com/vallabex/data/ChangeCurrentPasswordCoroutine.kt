/*
 * Sends a password change through the repository's api and reports it on a flow collector: LOADING
 * first, then SUCCESS with the body, FAILURE with the HTTP code and a fixed message, or EXCEPTION
 * if anything throws.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.FlowCollector

class ChangeCurrentPasswordCoroutine(
    private val repository: RepositoryImpl,
    private val currentPassword: String?,
    private val newPassword: String?,
    private val confirmPassword: String?,
) {
    suspend operator fun invoke(flow: FlowCollector<DataState<BaseResponse>>) {
        flow.emit(DataState.LOADING)
        try {
            val response = repository.api.changePassword(
                currentPassword!!,
                newPassword!!,
                confirmPassword!!
            )
            if (response.isSuccessful) {
                // A successful reply with no body emits nothing more, so the collector's last
                // state stays LOADING.
                response.body()?.let {
                    flow.emit(DataState.SUCCESS(it))
                }
            } else {
                flow.emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            flow.emit(DataState.EXCEPTION(e))
        }

    }
}
