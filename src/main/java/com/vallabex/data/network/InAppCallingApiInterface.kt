/*
 * One Retrofit POST that sends an Authorization header and a WebRTC token-generation body,
 * returning an unexecuted Call for the caller to execute or enqueue.
 */
package com.vallabex.data.network

import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.data.networkPojo.brarotro_model.BrarotroWebRTCTokenGenModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface InAppCallingApiInterface {
    @POST("webrtc/1/token")
    fun requestAccessToken(
        @Header("Authorization") auth: String,
        @Body body: BrarotroWebRTCTokenGenModel
    ): Call<AccessToken>
}
