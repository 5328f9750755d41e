/*
 * Extends BaseResponse and reads a nullable properties payload from the JSON data key.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class UserPropertiesForClevertapResponseBody(
    @SerializedName("data")
    val propertiesData: UserPropertiesData?
) : BaseResponse()
