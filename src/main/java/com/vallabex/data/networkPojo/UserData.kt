package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * The signed-in customer, built from the login reply's user_data and kept in Prefs as USER_DATA.
 * Integer switches hold 0 or 1; last4Digits is already formatted as " xxxx 1234".
 */
data class UserData(
    @SerializedName("user_name") var userName: String?,
    @SerializedName("user_image") var userImage: String?,
    @SerializedName("referral_code") var referralCode: String?,
    @SerializedName("phone_no") var phoneNo: String?,
    @SerializedName("user_email") var email: String?,
    @SerializedName("can_schedule") var canSchedule: Int,
    @SerializedName("can_change_location") var canChangeLocation: Int,
    @SerializedName("scheduling_limit") var schedulingLimitMinutes: Int,
    @SerializedName("is_available") var isAvailable: Int,
    @SerializedName("exceptional_driver") var exceptionalDriver: Int,
    @SerializedName("gcm_intent") var gcmIntent: Int,
    @SerializedName("christmas_icon_enable") var christmasIconEnable: Int,
    @SerializedName("nukkad_enable") var nukkadEnable: Int,
    @SerializedName("is_corp") var isCorporate: Int,
    @SerializedName("last4_digits") var last4Digits: String?,
    @SerializedName("corp_email") var corpEmail: String?,
    @SerializedName("having_promo") var isPromoApplied: Int?,
    @SerializedName("gender") var gender: String?
)
