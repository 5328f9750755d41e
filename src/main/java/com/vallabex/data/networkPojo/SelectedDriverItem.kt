/*
 * Pairs a driver id with a distance and has no serialization annotations.
 */
package com.vallabex.data.networkPojo

data class SelectedDriverItem(
    val id: Int,
    val distance: Double
)
