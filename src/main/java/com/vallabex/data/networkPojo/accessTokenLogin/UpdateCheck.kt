/*
 * Holds nullable update values: integer cur_version and is_force, plus title and text strings.
 */
package com.vallabex.data.networkPojo.accessTokenLogin

data class UpdateCheck(
    val cur_version: Int?,
    val is_force: Int?,
    val text: String?,
    val title: String?
)
