package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.presenter.view.bottomsheet.BottomSheetPaymentActionListener
import com.vallabex.presenter.view.bottomsheet.PaymentMethod

/**
 * Same handling as the other payment listener, but sends the "-3" success code.
 */
class BkashPaymentSheetListener(private val activity: MapScreenActivity) : BottomSheetPaymentActionListener {

    override fun onBackPressed() {}

    override fun onClose() = activity.dismissRideSheets()

    override fun onRetry() {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onPaymentFinished() {}

    override fun onCardsLoaded(alias: String, pan: String, myfavouriteCards: List<*>) {}

    override fun onPaymentMethodSelected(message: String, paymentMethod: PaymentMethod) {
        // Each call raises the failed-payment counter, including errors routed from showError.
        activity.onlinePaymentFailedCount++
        activity.showPaymentFailedSheet(message)
    }

    override fun onAddNewCard() {
    }

    override fun onPayNow() {
        // Pay-now logs the user out and resets URLs instead of starting a payment.
        activity.logoutAndResetUrls()
    }

    override fun showActionButton(text: String, listener: View.OnClickListener) {
    }

    override fun onPaymentResult(success: Boolean, message: String?, paymentMethod: PaymentMethod) {
        activity.showPaymentSuccessSheet("-3")
    }

    override fun showError(message: String) {
        onPaymentMethodSelected(message, (activity.application as CustomerApp).paymentMethod)
    }
}
