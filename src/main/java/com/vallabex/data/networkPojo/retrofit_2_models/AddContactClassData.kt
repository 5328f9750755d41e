/*
 * Holds the id from the reply's data key; null if absent.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddContactClassData(
    @Expose
    @SerializedName("id") var id: Int? = null
)
