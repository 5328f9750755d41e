/*
 * Gson-mapped reply adding nullable "title" (read into tittle) and "log" to BaseResponse.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class ChooseDriverResponse (
    @field:SerializedName("title") val tittle: String?,
    @field:SerializedName("log") val log: String?,
) : BaseResponse()
