/*
 * Describes one hub from the hub list as Gson parses it: base coordinates, billing address,
 * district, contact number, names and id.
 */
package com.vallabex.data.networkPojo.hub_location

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle null for any key the JSON leaves out.
 */
data class HubDetails(
    @SerializedName("base_latitude")
    val baseLatitude: Double?,
    @SerializedName("base_longitude")
    val baseLongitude: Double?,
    @SerializedName("billing_address")
    val billingAddress: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("hub_contact_number")
    val hubContactNumber: String?,
    @SerializedName("hub_name")
    val hubName: String?,
    @SerializedName("hub_admin_name")
    val hubAdminName: String?,
    @SerializedName("id")
    val id: Int?
)
