/*
 * Wraps the "sos" JSON array as a nullable list of SoSContacts entries.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class SoSData(

	@field:SerializedName("sos")
	val sos: List<SoSContacts>? = null

)
