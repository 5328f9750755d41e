/*
 * Adds to HomeViewModel an upload step that passes ride id, user id and file part to
 * repository.uploadRideImage and copies each value the flow emits into the caller's LiveData.
 */
package com.vallabex.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun HomeViewModel.uploadReportAudioFileWork(
    liveData: MutableLiveData<Any>,
    rideId: RequestBody?,
    userId: RequestBody?,
    multipartBody: MultipartBody.Part?
) {
    viewModelScope.launch {
        val flow=repository.uploadRideImage(rideId,userId,multipartBody)
        flow.onEach {
            liveData.value = it
        }.launchIn(viewModelScope)
    }
}
