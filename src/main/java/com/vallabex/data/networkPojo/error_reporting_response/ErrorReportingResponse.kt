/*
 * The top-level error-reporting reply that Gson fills from JSON, with a code, a message, a nested
 * Body and a ReleaseLetter.
 */
package com.vallabex.data.networkPojo.error_reporting_response

import com.google.gson.annotations.SerializedName

data class ErrorReportingResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("body")
    val body: Body? = null,
    @SerializedName("release_letter")
    val releaseLetter: ReleaseLetter? = null
)
