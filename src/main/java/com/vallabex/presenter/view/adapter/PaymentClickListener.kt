/*
 * Forwards a payment row click to the adapter's listener only when that row's radio button is
 * checked at click time; otherwise the click does nothing.
 */
package com.vallabex.presenter.view.adapter

import android.view.View

class PaymentClickListener(
    private val holder: AvailablePaymentListAdapter.PaymentVH,
    private val adapter: AvailablePaymentListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (holder.binding.radioButton.isChecked)
            adapter.listener?.onPaymentAt(adapter.items[position], position)
    }
}
