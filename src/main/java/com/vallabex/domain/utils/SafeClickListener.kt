/*
 * Wraps a click action so that clicks within one second of the last accepted click are dropped.
 */
package com.vallabex.domain.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val delayMillis = 1000

    override fun onClick(v: View?) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot reopen or extend the
        // window.
        if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        v?.let { action(v) }
    }
}
