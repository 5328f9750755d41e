/*
 * Finishes CardPaymentActivity on any click. Both branches of the caseIndex switch call finish, so
 * the index changes nothing.
 */
package com.vallabex.presenter.view.payments

import android.view.View

class CardPaymentClickListener(
    private val activity: CardPaymentActivity,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
