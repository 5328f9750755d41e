/*
 * Receives the Amex payment sheet's callbacks and routes them into the map activity, and most
 * hooks do nothing. A failure reported through onPaymentMethodSelected or showError raises the
 * activity's online-payment failure count and shows the failed sheet. Any payment result shows the
 * success sheet.
 */
package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.presenter.view.bottomsheet.BottomSheetPaymentActionListener
import com.vallabex.presenter.view.bottomsheet.PaymentMethod

 class AmexPaymentSheetListener(private val activity: MapScreenActivity) : BottomSheetPaymentActionListener {

    override fun onBackPressed() {}

    override fun onClose() {}

    override fun onRetry() {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onPaymentFinished() {}

    override fun onCardsLoaded(alias: String, pan: String, myfavouriteCards: List<*>) {}

    override fun onPaymentMethodSelected(message: String, paymentMethod: PaymentMethod) {
        activity.onlinePaymentFailedCount++
        activity.showPaymentFailedSheet(message)
    }

    override fun onAddNewCard() {
    }

    override fun onPayNow() {
        activity.logoutAndResetUrls()
    }

    override fun showActionButton(text: String, listener: View.OnClickListener) {
    }

    /**
     * The success flag and message are not read, and the sheet always gets the fixed code "7".
     */
    override fun onPaymentResult(success: Boolean, message: String?, paymentMethod: PaymentMethod) {
        activity.showPaymentSuccessSheet("7")
    }

    override fun showError(message: String) {
        onPaymentMethodSelected(message, (activity.application as CustomerApp).paymentMethod)
    }
}
