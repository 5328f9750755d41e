/*
 * Callable wrapper that writes one fixed debug log line when invoked.
 */
package com.vallabex.data

import android.util.Log

internal class AddScheduleRideElseBlock {
    operator fun invoke() = Log.d("TAG", "addScheduleRide: else block")
}
