/*
 * Response model whose bkash_url key maps to bkashURL, which defaults to null when absent.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AddBkashAccData(
    @SerializedName("bkash_url")
    val bkashURL :String?=null
)
