/*
 * Handles the state of the card quick-pay request. Loading shows a progress dialog. For a
 * QuickPayResponse, the flag chooses the path: it either shows a success or failure sheet and logs
 * a CARD_PAYMENT event, or opens the decoded payment URL in CommonWebView. Failure and exception
 * both count a failed payment, show the failure sheet and log a generic event. After a
 * QuickPayResponse, a failure or an exception, null is posted back to eblTokenReturnResult.
 */
package com.vallabex.presenter.view.maps

import android.content.Intent
import com.vallabex.R
import com.vallabex.data.networkPojo.QuickPayResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.CommonWebView
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap

internal class EblQuickPayResponseObserver(private val activity: MapScreenActivity) : Function1<DataState<*>?, Unit> {
    override operator fun invoke(it: DataState<*>?) {
        var errorMsg = ""
        // Null is ignored, which lets the null posted back at the end of each branch pass through
        // with no effect.
        if (it == null) return
        if (it is DataState.LOADING) {
            activity.showProgressDialog("")
        } else if (it is DataState.SUCCESS<*>) {
            // The LiveData also carries the saved card's token reply, which the payment sheet takes.
            val response = it.data as? QuickPayResponse ?: return
            // For flags 102 and 103 a successful payment wins; otherwise 102 fails only when a
            // message is present and 103 only when an error is present. Example: flag 103,
            // isPaymentSuccessful 0, error null shows no sheet, yet the event below is still sent
            // with the message or an empty string.
            if (response.flag == 102 || response.flag == 103) {
                if (response.isPaymentSuccessful == 1) {
                    Data.isPaymentSuccessful = 1
                    activity.showPaymentSuccessSheet("1")
                } else if (response.flag == 102) {
                    if (response.message != null) {
                        activity.onlinePaymentFailedCount += 1
                        activity.showPaymentFailedSheet("1")
                    }
                } else if (response.error != null) {
                    activity.onlinePaymentFailedCount += 1
                    activity.showPaymentFailedSheet("1")
                }
                // The event message prefers error over message.
                val map2 = HashMap<String, Any>()
                if (response.error != null) {
                    errorMsg = response.error!!
                } else {
                    errorMsg = response.message ?: ""
                }
                map2["message"] = errorMsg
                activity.pushCleverTapEventWithData("CARD_PAYMENT", map2, null)
            } else if (response.flag == 143) {
                val nintentF = Intent(activity, CommonWebView::class.java)
                // If decoding throws, the URL extra is null and the web view is still started.
                val redirect: String? = try {
                    val decoded = URLDecoder.decode(response.url, "UTF-8")
                    Timber.tag("EBLPAYMENTDECODE").d(decoded)
                    decoded
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    Timber.tag("EBLPAYMENTDECODE").d("null")
                    null
                }
                nintentF.putExtra("URL", redirect)
                nintentF.putExtra("toolbar_title", activity.getString(R.string.action_pay_by_card))
                activity.startActivity(nintentF)
                activity.overridePendingTransition(
                    R.anim.anim_slide_in_from_down, R.anim.anim_slide_out_from_down
                )
            }
            // Clears the LiveData, so the same reply is not delivered and handled again when it is
            // observed anew.
            activity.paymentReviewViewModel.eblTokenReturnResult.postValue(null)
        } else if (it is DataState.FAILURE) {
            activity.onlinePaymentFailedCount += 1
            activity.showPaymentFailedSheet("1")
            val map4 = HashMap<String, Any>()
            map4["message"] = "API Error"
            map4["engagement_id"] = -1
            activity.pushCleverTapEventWithData("CARD_PAYMENT", map4, null)
            activity.paymentReviewViewModel.eblTokenReturnResult.postValue(null)
        } else if (it is DataState.EXCEPTION) {
            activity.onlinePaymentFailedCount += 1
            activity.showPaymentFailedSheet("1")
            Utils.logError(it.exception)
            val map4 = HashMap<String, Any>()
            map4["message"] = "Error"
            map4["engagement_id"] = -1
            activity.pushCleverTapEventWithData("CARD_PAYMENT", map4, null)
            activity.paymentReviewViewModel.eblTokenReturnResult.postValue(null)
        }
    }
}
