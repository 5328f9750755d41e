/*
 * Gson model for a reply with log text, an integer flag and error text; each field is nullable and
 * defaults to null.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddCorpAccountInfoClass(
    @Expose
    @SerializedName("log") var log: String? = null,
    @Expose
    @SerializedName("flag") var flag: Int? = null,
    @Expose
    @SerializedName("error") var error: String? = null
)
