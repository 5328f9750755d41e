/*
 * Bottom sheet holding a WebView. On open it requests a gateway session, and the observer branches
 * on the reply's flag to either load the gateway URL or report to the listener. The WebView client
 * then reads the callback page's text as JSON to decide between success and failure.
 */
package com.vallabex.presenter.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.R
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.ssl.SslTokenizedPaymentModel
import com.vallabex.databinding.LayoutPaymentBkashBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * Pays the ride's fare through SSLCommerz: asks the server for a gateway session, shows the
 * gateway's page, and reads the result the page ends with.
 */
class BottomSheetDialogSslPayment(
    private val amount: Double,
    private val actionListener: BottomSheetPaymentActionListener?,
    private val viewModel: PaymentReviewViewModel,
) : BottomSheetDialogFragment() {

    lateinit var binding: LayoutPaymentBkashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppThemePayment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutPaymentBkashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop once the sheet's view is destroyed.
        // Payloads of any other type are ignored.
        viewModel.bkashTokenizedResult.observe(viewLifecycleOwner) { state ->
            binding.progressBar1.visibility = if (state is DataState.LOADING) View.VISIBLE else View.GONE
            when (state) {
                is DataState.SUCCESS -> {
                    val resp = state.data as? SslTokenizedPaymentModel ?: return@observe
                    when (resp.flag) {
                        101 -> actionListener?.onPayNow()
                        // These flags close the sheet before the error is shown, and a missing
                        // message becomes "Payment Failed". Any other flag loads the first
                        // session's gateway URL; with no URL, nothing further happens.
                        100, 102, 103 -> { dismiss(); actionListener?.showError(resp.message ?: "Payment Failed") }
                        else -> resp.data?.firstOrNull()?.sslUrl?.let { binding.webview.loadUrl(it) }
                    }
                }
                is DataState.FAILURE, is DataState.EXCEPTION ->
                    actionListener?.showActionButton("Something went wrong. Please try again", SslPaymentClickListener(this, 0))
                else -> {}
            }
        }
        with(dialog as BottomSheetDialog) {
            // A sheet that cannot be dragged cannot be swiped shut during payment, and it opens
            // fully expanded.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar1.visibility = View.GONE
                // Only the callback page is read, but every finished page hides the progress bar.
                if (url.contains("ssl_payment_callback")) {
                    view.evaluateJavascript("document.body.innerText") { result -> processResult(result) }
                }
            }
        }
        requestPayment()
    }

    /** Asks for a new gateway session for the ride's fare. */
    fun requestPayment() {
        binding.progressBar1.visibility = View.VISIBLE
        // The amount is sent as Double.toString, so 150.0 becomes "150.0". It goes with the access
        // token and the current engagement id.
        viewModel.sslTokenizedPayment(
            BkashTokenizedBody(Utils.getAccessToken(requireContext()), Data.cEngagementId.toString(), amount.toString())
        )
    }

    /** The page's text is the JSON result: flag 143 is paid, anything else failed. */
    private fun processResult(pageText: String?) {
        try {
            // evaluateJavascript returns the text as a JSON string literal with its quotes
            // escaped. Wrapping it as {"t": ...} and reading t undoes the escaping; Jsoup then
            // reduces any markup to plain text, which is parsed as the result object. A page that
            // is not such JSON throws before dismiss, so the error is only logged and the sheet
            // stays open.
            val json = JSONObject(Jsoup.parse(JSONObject("{\"t\":$pageText}").getString("t")).body().text())
            val message = json.optString("message")
            dismiss()
            // A missing flag reads as 0, which is a failure. A missing message reads as "", which
            // on failure becomes the generic text.
            if (json.optInt("flag") == 143) {
                // The success flag is set before the listener hears of the result.
                Data.isPaymentSuccessful = 1
                actionListener?.onPaymentResult(true, message, PaymentMethod.SSL)
            } else {
                actionListener?.showError(message.ifEmpty { "Something went wrong. Please try again" })
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }
}
