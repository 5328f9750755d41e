/*
 * Gson model whose single url stays null when JSON omits it.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpecialService(
    @SerializedName("url")
    @Expose
    var url: String? = null
)
