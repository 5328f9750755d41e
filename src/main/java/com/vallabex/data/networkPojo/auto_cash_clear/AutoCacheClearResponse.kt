/*
 * Gson maps an auto cache-clear reply: an Int flag, an optional message or error, and a nullable
 * list under the key data.
 */
package com.vallabex.data.networkPojo.auto_cash_clear

import com.google.gson.annotations.SerializedName

data class AutoCacheClearResponse(

    @SerializedName("data"    ) val dataCacheClear : ArrayList<Data>?,
    @SerializedName("flag"    ) val flag   : Int,
    @SerializedName("message" ) val message: String?,
    @SerializedName("error") val error : String?

)
