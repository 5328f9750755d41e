/*
 * One announcement slide with a blog link, image URLs at 3x and 2x, and an id.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AnnouncementSliderItem(
    @SerializedName("blog_url") val blogUrl: String?,
    @SerializedName("image_3x") val image3x: String?,
    @SerializedName("image_2x") val image2x: String?,
    val failed3x: Int? = null,
    val failed2x: Int? = null,
    val id: Int?
)
