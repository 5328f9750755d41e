/*
 * Holds nullable tip values; only selectedTip is var, so it can change after construction.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class Tip(
    val amountList: List<Int?>?,
    val minTip: Int?,
    val maxTip: Int?,
    val isEnable: Boolean?,
    var selectedTip: Int?
)
