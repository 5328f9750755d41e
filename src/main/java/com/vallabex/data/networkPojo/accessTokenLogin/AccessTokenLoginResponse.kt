/*
 * Data class for the access-token login reply; every property is nullable, and only
 * hide_switch_payment has a constructor default, 0, so the others must be passed.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class AccessTokenLoginResponse(
    val appConfigFlags: AppConfigFlags?,
    val card_details: List<CardDetail>?,
    val find_driver_cache_time: Int?,
    val home_sections: List<HomeSection>?,
    val last_ride: LastRide?,
    val login: Login?,
    val status: Status?,
    val error: String?,
    val flag: Int?,
    val is_payment_available: Int?,
    val hide_switch_payment:Int? = 0,
    val cancel_fee: Double?,
    val access_token: String?,
    val driverTip: Tip?,
    val region: Region?
)
