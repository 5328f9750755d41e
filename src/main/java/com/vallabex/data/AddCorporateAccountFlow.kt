/*
 * Wraps the corporate-account API call in a cold flow that emits LOADING, then SUCCESS with the
 * body, FAILURE with the status code, or EXCEPTION if the call throws.
 */
package com.vallabex.data

import com.vallabex.data.networkPojo.AddCardBody
import com.vallabex.data.networkPojo.retrofit_2_models.AddCorpAccountInfoClass
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun addCorporateAccountFlow(
    repository: RepositoryImpl,
    body: AddCardBody
): Flow<DataState<AddCorpAccountInfoClass>> = flow {
    emit(DataState.LOADING)
    try {
        val response = repository.api.addCorpAccountInfo(body)
        // Any 2xx status counts as success. A successful call with a null body leaves LOADING as
        // the last emission.
        if (response.isSuccessful) {
            response.body()?.let {
                emit(DataState.SUCCESS(it))
            }
        } else {
            emit(DataState.FAILURE(response.code(), "Failed"))
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e))
    }
}
