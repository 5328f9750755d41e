package com.vallabex.presenter.view.maps

import android.view.View
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.EblQuickPayBody
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogAmexPayment
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogBkashPayment
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogNagadPayment
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogSslPayment
import com.vallabex.presenter.view.bottomsheet.BottomSheetPaymentActionListener
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.payments.PaymentReviewViewModel

/**
 * The ride's end sheet's listener: its method hooks open the gateway sheets. As the bKash, Nagad and
 * SSL sheets' result listener it handles results like the other payment listener, sending the
 * code of the method paid with.
 */
class BkashPaymentSheetListener(private val activity: MapScreenActivity) : BottomSheetPaymentActionListener {

    /** The end sheet's Amex button: the Amex gateway sheet, reporting to its own listener. */
    override fun onBackPressed() = activity.showGatewaySheet(BottomSheetDialogAmexPayment(PaymentReviewViewModel.finalPayableAmount(),
        "${Data.serviceType}", AmexPaymentSheetListener(activity), activity.paymentReviewViewModel))

    /** The rating sent or skipped: a paid ride is over, and the ride screen starts afresh. */
    override fun onClose() {
        activity.dismissRideSheets()
        if (Data.isPaymentSuccessful == 1) activity.resetMapToInitial()
    }

    override fun onRetry() {}

    /** The end sheet's bKash button: the bKash gateway sheet for the payable amount. */
    override fun showLoading() = activity.showGatewaySheet(BottomSheetDialogBkashPayment(PaymentReviewViewModel.finalPayableAmount(),
        "${Data.serviceType}", this, activity.paymentReviewViewModel))

    /** The end sheet's SSL button: the SSLCommerz gateway sheet. */
    override fun hideLoading() = activity.showGatewaySheet(BottomSheetDialogSslPayment(PaymentReviewViewModel.finalPayableAmount(),
        this, activity.paymentReviewViewModel))

    override fun onPaymentFinished() {}

    /** The end sheet's card button with saved cards: pays with the chosen card's token. */
    override fun onCardsLoaded(alias: String, pan: String, myfavouriteCards: List<*>) =
        activity.paymentReviewViewModel.eblQuickPayApi(EblQuickPayBody(Utils.getAccessToken(activity), Data.cEngagementId,
            PaymentReviewViewModel.finalPayableAmount().toString(), alias, "${Data.serviceType}"), Data.cEngagementId)

    override fun onPaymentMethodSelected(message: String, paymentMethod: PaymentMethod) {
        // Each call raises the failed-payment counter, including errors routed from showError.
        activity.onlinePaymentFailedCount++
        activity.showPaymentFailedSheet(message)
    }

    /** The end sheet's Nagad button: the Nagad gateway sheet. */
    override fun onAddNewCard() = activity.showGatewaySheet(BottomSheetDialogNagadPayment(PaymentReviewViewModel.finalPayableAmount(),
        "${Data.serviceType}", this, activity.paymentReviewViewModel))

    override fun onPayNow() {
        // Pay-now logs the user out and resets URLs instead of starting a payment.
        activity.logoutAndResetUrls()
    }

    override fun showActionButton(text: String, listener: View.OnClickListener) {
    }

    override fun onPaymentResult(success: Boolean, message: String?, paymentMethod: PaymentMethod) {
        activity.showPaymentSuccessSheet((activity.application as CustomerApp).paymentMethod.code)
    }

    override fun showError(message: String) {
        onPaymentMethodSelected(message, (activity.application as CustomerApp).paymentMethod)
    }
}
