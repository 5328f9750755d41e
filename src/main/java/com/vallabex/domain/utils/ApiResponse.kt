/*
 * Three states a screen renders: Loading while a call runs, then Success or Error. Loading and
 * Error fit any T because they use Nothing.
 */
package com.vallabex.domain.utils

/**
 * A reply as a screen observes it: the body on success (null when the server sent none), or the
 * reason it failed.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?) : ApiResponse<T>()
    data class Error(val errorMessage: String?) : ApiResponse<Nothing>()
    object Loading : ApiResponse<Nothing>()
}
