/*
 * Gson-parsed reply; flag lacks a default, so Kotlin constructor calls must supply it.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class DeleteCreditCard(

	@SerializedName("flag")
	val flag: Int?,

	@SerializedName("message")
	val message: String? = null
)
