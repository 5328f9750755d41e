/*
 * Holds two nullable integers, so either value may be missing.
 */
package com.vallabex.data.networkPojo

data class TelcoLoyality(
    val gp_star: Int?,
    val robi_elite: Int?
)
