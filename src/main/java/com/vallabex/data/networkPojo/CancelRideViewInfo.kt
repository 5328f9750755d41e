/*
 * Holds an optional title, message, list of reasons and two button labels, any of which may be
 * null.
 */
package com.vallabex.data.networkPojo

import java.util.ArrayList

data class CancelRideViewInfo (
    val titleBold: String?,
    val message: String?,
    val reasons: ArrayList<String>?,
    val blackButtonText: String?,
    val greyButtonText: String?,
)
