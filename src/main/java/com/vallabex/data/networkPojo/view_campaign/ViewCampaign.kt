/*
 * Wraps a nullable list of CampaignItem entries with a separate nullable campaign count.
 */
package com.vallabex.data.networkPojo.view_campaign

data class ViewCampaign(
    val data: ArrayList<CampaignItem>?,
    val no_of_campaign: Int?
)
