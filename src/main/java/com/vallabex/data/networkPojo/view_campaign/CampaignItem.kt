/*
 * One campaign's id, headline, body, blog link and two image strings, each nullable.
 */
package com.vallabex.data.networkPojo.view_campaign

data class CampaignItem(
    val blog_url: String?,
    val body: String?,
    val headline: String?,
    val id: Int?,
    val image_2x: String?,
    val image_3x: String?
)
