/*
 * Carries driver details that Gson reads from JSON, with each property matched to its snake_case
 * key.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.SerializedName

/**
 * No property has a default and every one is nullable, so a missing key arrives as null and
 * callers must check each one.
 */
data class Driver(
    @SerializedName("car_type")
    val carType: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("is_cpd")
    val isCpd: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("rating")
    val rating: Double?,
    @SerializedName("sales_person_name")
    val salesPersonName: String?,
    @SerializedName("services")
    val services: String?
)
