package com.vallabex.presenter.view.payments

import android.view.View

class PaymentInfoClickListener(
    private val activity: PaymentInfoActivity,
    private val caseIndex: Int,
): View.OnClickListener {
    override fun onClick(v: View) {
        when(caseIndex) {
            0 -> {
                // The error view is swapped for the loading view before fetching, so the user sees
                // progress instead of the old error.
                activity.binding.errorLayout.visibility = View.GONE
                activity.binding.loadingLayout.visibility = View.VISIBLE
                activity.loadPaymentMethods(activity)
            }
            1 -> {
                activity.loadPaymentMethods(activity)
            }
            2 -> {
                activity.addCorporate(v)
            }
            else -> {
                activity.paymentDetails(v)
            }
        }
    }
}
