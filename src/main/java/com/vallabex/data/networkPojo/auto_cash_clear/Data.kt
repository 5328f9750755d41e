/*
 * Each item of that data list carries an engagement id, a payment-success Int and a full amount,
 * all nullable.
 */
package com.vallabex.data.networkPojo.auto_cash_clear

import com.google.gson.annotations.SerializedName

data class Data(

     @SerializedName("engagement_id")val engagement_id : Int?,
     @SerializedName("is_payment_successful")val is_payment_successful : Int?,
     @SerializedName("full_amount")val full_amount : Double?

)
