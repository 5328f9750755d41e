/*
 * Holds a region's id and name, both nullable, with no defaults.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class Region(
    val id: Int?,
    val name: String?
)
