/*
 * Gson response model for referral and helpline texts, with error and flag fields in the same
 * object. Every field is nullable, so callers must handle null for any key the JSON omits.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

data class InviteFriendsModel(
    @SerializedName("referral_code")
    val referralCode: String?,
    @SerializedName("referral_message")
    val referralMessage: String?,
    @SerializedName("vallabex_helpline_message")
    val vallabexHelplineMessage: String?,
    @SerializedName("vallabex_helpline_message_social_media")
    val vallabexHelplineMessageSocialMedia: String?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("flag")
    val flag: Int?
)
