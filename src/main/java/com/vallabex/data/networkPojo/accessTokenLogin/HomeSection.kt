/*
 * Describes a section's name, logo, service type and redirection code, each nullable.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class HomeSection(
    val fixed_service_type: String?,
    val redirection_type: Int?,
    val section_logo: String?,
    val section_name: String?
)
