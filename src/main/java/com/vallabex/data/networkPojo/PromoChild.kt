/*
 * Holds one selectable promo entry for a vehicle, with a mutable checked flag.
 */
package com.vallabex.data.networkPojo

data class PromoChild (
    var promoName:String,
    var promoDetails:String,
    var isChecked: Boolean,
    var promoValidationDate:String,
    var vehicleId:Int,
    var promoId:Int
)
