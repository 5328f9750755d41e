/*
 * Update notice with a title, text, a version number and an integer force flag.
 */
package com.vallabex.data.networkPojo

data class AppUpdate(
    val title: String,
    val text: String,
    val currentVersion: Int,
    val isForce: Int
)
