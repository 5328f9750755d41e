/*
 * Wraps the write_id value from a response's release_letter object, which stays null when the key
 * is absent.
 */
package com.vallabex.data.networkPojo.error_reporting_response

import com.google.gson.annotations.SerializedName

data class ReleaseLetter(
    @SerializedName("write_id")
    val writeId: Int? = null
)
