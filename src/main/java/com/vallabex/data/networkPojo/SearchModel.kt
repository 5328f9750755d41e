/*
 * Gson model of a search response holding Prediction candidates, a numeric session id and an
 * optional message.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key candidates is read into the property candidate, and only message has a default
 * value.
 */
data class SearchModel(
     @Expose
     @SerializedName("candidates")
     val candidate: List<Prediction>,
     @Expose
     @SerializedName("session_id")
     val session_id: Int,
     @Expose
     @SerializedName("message")
     val message: String? = null
)
