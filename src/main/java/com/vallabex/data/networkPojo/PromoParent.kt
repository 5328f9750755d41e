/*
 * Groups a list of promo children with a vehicle name, type and icon URL.
 */
package com.vallabex.data.networkPojo

data class PromoParent(
    var vehicleName :String,
    var promoChildren:List<PromoChild>,
    val iconUrl: String,
    var vehicleType:Int
)
