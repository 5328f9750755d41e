/*
 * Holds the body object nested in an error-reporting response: counts, a message and status values
 * that Gson maps from JSON keys.
 */
package com.vallabex.data.networkPojo.error_reporting_response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its property
 * null rather than failing.
 */
data class Body(
    @SerializedName("fieldCount")
    val fieldCount: Int? = null,
    @SerializedName("affectedRows")
    val affectedRows: Int? = null,
    @SerializedName("insertId")
    val insertId: Int? = null,
    @SerializedName("serverStatus")
    val serverStatus: Int? = null,
    @SerializedName("warningCount")
    val warningCount: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("protocol41")
    val protocol41: Boolean? = null,
    @SerializedName("changedRows")
    val changedRows: Int? = null
)
