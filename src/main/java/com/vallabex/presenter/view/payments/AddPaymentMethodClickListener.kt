/*
 * Calls one of AddPaymentMethodActivity's add methods on a click, chosen by the caseIndex fixed at
 * construction.
 */
package com.vallabex.presenter.view.payments

import android.view.View

class AddPaymentMethodClickListener(
    private val activity: AddPaymentMethodActivity,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                activity.addDebitCreditCard(v)
            }
            // Indexes 1 and 2 both call addBkash and 3 and 4 both call addNagad; any other index,
            // negative included, falls back to addDebitCreditCard.
            1 -> {
                activity.addBkash(v)
            }
            2 -> {
                activity.addBkash(v)
            }

            3 -> {
                activity.addNagad(v)
            }
            4 -> {
                activity.addNagad(v)
            }
            else -> {
                activity.addDebitCreditCard(v)
            }
        }
    }
}
