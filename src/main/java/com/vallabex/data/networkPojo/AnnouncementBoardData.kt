/*
 * Wraps a nullable list of announcement slides from the data key, with a count and flag.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class AnnouncementBoardData (
    @SerializedName("data") val announcementSliderData: List<AnnouncementSliderItem>?,
    val no_of_announcement: Int?,
    val flag: Int?
)
