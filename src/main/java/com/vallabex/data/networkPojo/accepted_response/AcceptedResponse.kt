/*
 * Groups a flag, ride info and a driver Tip, all nullable, so callers must check each.
 */
package com.vallabex.data.networkPojo.accepted_response

import com.vallabex.data.networkPojo.accessTokenLogin.Tip

data class AcceptedResponse(val flag: Int?, val ride_info: AcceptedRideInfo?, val driverTip: Tip?)
