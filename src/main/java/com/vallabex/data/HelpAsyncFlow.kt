/*
 * Loads information text for an id as a flow that emits LOADING, then the body read as a string, a
 * FAILURE with the HTTP code, or an EXCEPTION.
 */
package com.vallabex.data

import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

fun helpAsyncFlow(repository: RepositoryImpl, id: String) = flow {
    emit(DataState.LOADING)
    try {
        val res = repository.api.getInformation(id)
        if (res.isSuccessful) {
            val help: ResponseBody? = res.body()
            // A null body emits nothing more after LOADING.
            help?.let { emit(DataState.SUCCESS(it.string())) }
            return@flow
        } else {
            emit(DataState.FAILURE(res.code(), "Failure"))
            return@flow
        }
    } catch (e: Exception) {
        emit(DataState.EXCEPTION(e = e))
    }
}
