/*
 * Gson-parsed reply pairing a list of DriverLocationClassData entries with error, flag and a
 * SERVER_TIMEOUT string.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class DriverLocationClass(

	@SerializedName("SERVER_TIMEOUT")
	val SERVER_TIMEOUT: String? = null,

	@SerializedName("error")
	val error: String? = null,

	@SerializedName("flag")
	val flag: Int? = null,

	@SerializedName("data")
	val data: List<DriverLocationClassData>? = null
)
