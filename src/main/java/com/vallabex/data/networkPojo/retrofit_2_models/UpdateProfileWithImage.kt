/*
 * Carries the same four response keys as UpdateProfile, but every property defaults to null, so
 * Kotlin code can build it with no arguments.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class UpdateProfileWithImage (

	@field:SerializedName("error")
	val error : String? = null,

	@field:SerializedName("flag")
	val flag : Int? = null,

	@field:SerializedName("log")
	val log : String? = null,

    @field:SerializedName("user_image")
	val user_image : String? = null

)
