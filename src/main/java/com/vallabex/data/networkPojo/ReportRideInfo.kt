/*
 * Groups a title, reason strings and button text; every field is nullable.
 */
package com.vallabex.data.networkPojo

import java.util.ArrayList

data class ReportRideInfo (
    val titleBold:String?,
    val reasons:ArrayList<String>?,
    val blackButtonText:String?
        )
