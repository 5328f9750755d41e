/*
 * Holds tip options and limits; only selectedTip can change later.
 */
package com.vallabex.data.networkPojo.accepted_response

data class Tip(
    val amountList: List<Int>?,
    val minTip: Int?,
    val maxTip: Int?,
    val isEnable: Boolean?,
    var selectedTip: Int?
)
