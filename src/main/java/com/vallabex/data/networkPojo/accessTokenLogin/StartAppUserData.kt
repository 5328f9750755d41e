/*
 * Holds one user's account and session values as a single immutable record; every property is
 * nullable and has no default, so any caller must treat each value as possibly null.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

/**
 * Being a data class, equality, hashCode and copy cover all 28 constructor properties; a
 * constructor call must pass every one of them, because none has a default value.
 */
data class StartAppUserData(
    val access_token: String?,
    val can_change_location: Int?,
    val can_schedule: Int?,
    val current_user_status: Int?,
    val email_verified: Int?,
    val exceptional_driver: Int?,
    val gcm_intent: Int?,
    val christmas_icon_enable: Int?,
    val gender: String?,
    val corp_email: String?,
    val having_promo: Int?,
    val is_available: Int?,
    val is_corp: Int?,
    val last4_digits: String?,
    val loyalty_points: Double?,
    val nukkad_enable: Int?,
    val nukkad_icon: String?,
    val penalty_charge: Int?,
    val phone_no: String?,
    val referral_code: String?,
    val scheduling_limit: Int?,
    val updated: Int?,
    val user_email: String?,
    val user_id: Int?,
    val user_image: String?,
    val user_name: String?,
    val user_rating: String?,
    val wallet_amount: Double?
)
