/*
 * Maps a booking reply: BookingDatum entries under booking_data, plus error text and an integer
 * flag.
 */
package com.vallabex.data.networkPojo.retrofit_2_models

import com.google.gson.annotations.SerializedName

data class BookClass(
    @SerializedName("booking_data") var bookingData: List<BookingDatum>?,
    @SerializedName("error") var error: String?,
    @SerializedName("flag") var flag: Int?
)
