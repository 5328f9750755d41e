/*
 * Callbacks for a payment flow: they report outcomes (payment result, loaded cards, chosen method,
 * finish), user actions (back, add card, pay, retry, close) and display requests (action button,
 * loading, error).
 */
package com.vallabex.presenter.view.bottomsheet

import android.view.View

interface BottomSheetPaymentActionListener {
    fun onPaymentResult(success: Boolean, message: String?, paymentMethod: PaymentMethod)
    fun onCardsLoaded(alias: String, pan: String, myfavouriteCards: List<*>)
    fun onBackPressed()
    fun onPaymentMethodSelected(message: String, paymentMethod: PaymentMethod)
    fun onAddNewCard()
    fun onPayNow()
    fun showActionButton(text: String, listener: View.OnClickListener)
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun onRetry()
    fun onClose()
    fun onPaymentFinished()
}
