/*
 * Holds the paging cursors that Gson reads; either is null when absent.
 */
package com.vallabex.models

import com.google.gson.annotations.SerializedName

data class Cursor(
    @SerializedName("afterCursor")
    val afterCursor: String? = null,
    @SerializedName("beforeCursor")
    val beforeCursor: String? = null
)
