/*
 * Holds a Gson-parsed add-contact reply; every field is nullable and defaults to null, so a key
 * missing from the JSON leaves its field null.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddContactClass(
    @Expose
    @SerializedName("error") val error: String? = null,
    @Expose
    @SerializedName("message") val message: String? = null,
    @Expose
    @SerializedName("status") val status: Int? = null,
    @Expose
    @SerializedName("data") val data: AddContactClassData? = null
)
