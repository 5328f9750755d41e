/*
 * Carries a promo code with nullable counts of remaining and per-user coupons.
 */
package com.vallabex.data.networkPojo

data class PromoCouponUsage (
    val promo_code :String?,
    val coupons_remain:Int?,
    val coupons_per_user:Int?

    )
