/*
 * Every field is nullable, so callers must handle any property that the parsed response omits.
 */
package com.vallabex.data.networkPojo

data class UserPropertiesData(
    val gender: String?,
    val lt_ride_count: Int?,
    val payment_options: PaymentOptions?,
    val special_segment: String?,
    val telco_loyality: TelcoLoyality?,
    val promos: List<PromoCouponUsage>?
)
