/*
 * Holds one promo entry whose fields have no SerializedName, so under Gson's default naming the
 * JSON keys must match these snake_case names; every field is nullable.
 */
package com.vallabex.data.networkPojo.promo

data class PromoData(
    val coupon_id: Int?,
    val description: String?,
    val expired_on: String?,
    val expiry_date: String?,
    val is_default: Int?,
    val no_of_coupon: Int?,
    val promo_code: String?,
    val promo_id: Int?,
    val promo_image: Any?,
    val tag: String?,
    val unused_expiry_date: String?,
    val vehicle_type: Int?
)
