/*
 * Gson model of a description, main text and secondary text, each null unless JSON supplies its
 * key.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Terms(
    @Expose
    @SerializedName("description")
    val description: String? = null,
    @Expose
    @SerializedName("main_text")
    val mainText: String? = null,
    @Expose
    @SerializedName("secondary_text")
    val secondaryText: String? = null
)
