/*
 * Result wrapper with LOADING, SUCCESS carrying data, FAILURE with an optional code and message,
 * and EXCEPTION wrapping a thrown exception.
 */
package com.vallabex.domain.common

sealed class DataState<out T> {
    data class FAILURE(val code: Int?, val error: String, val tittle: String = "") : DataState<Nothing>()
    data class EXCEPTION(val e: Exception, val error: String = "Something went wrong") : DataState<Nothing>() {
        val exception: Exception get() = e
    }
    object LOADING : DataState<Nothing>()
    data class SUCCESS<out T>(val data: T) : DataState<T>()
}
