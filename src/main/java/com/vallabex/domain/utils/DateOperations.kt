/*
 * Formats an epoch-millisecond time in the device's default time zone. It creates a new
 * SimpleDateFormat per call rather than sharing one, since that class is not thread-safe.
 */
package com.vallabex.domain.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Clock times for the ETA labels, in the 12-hour English form the app shows elsewhere, e.g.
 * "03:10 PM".
 */
object DateOperations {
    fun formatTime(timeInMillis: Long): String =
        SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(timeInMillis))
}
