/*
 * Gson model for one SoS contact, mapping the snake_case JSON keys id, sos_phone_no and sos_name;
 * each is nullable.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class SoSContacts(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("sos_phone_no")
	val sosPhoneNo: String? = null,

	@field:SerializedName("sos_name")
	val sosName: String? = null
)
