/*
 * Holds a reply parsed by Gson, each JSON key matched through SerializedName to a nullable field.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class DeleteContactClass(

	@SerializedName("error")
	val error: String? = null,

	@SerializedName("flag")
	val flag: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Int? = null
)
