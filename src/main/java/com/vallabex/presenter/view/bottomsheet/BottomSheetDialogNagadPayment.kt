/*
 * Shows a full-height, non-draggable bottom sheet that asks the view model for a tokenized
 * payment, loads the returned payment URL in a WebView and reads the outcome from the callback
 * page. onViewCreated subscribes to nagadTokenizedResult before calling requestTokenizedPayment,
 * so the first state is not missed. The WebViewClient keeps per-load error flags and a retry
 * counter shared across loads. When a URL containing nagad_payment_callback finishes loading, its
 * HTML is pulled through evaluateJavascript and handed to LoadListener.processHTML. Outcomes reach
 * the caller only through actionListener, as onPayNow, showError, showActionButton,
 * onPaymentMethodSelected or onPaymentResult.
 */
package com.vallabex.presenter.view.bottomsheet

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.databinding.LayoutPaymentBkashBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.Jsoup
import timber.log.Timber

/**
 * amount feeds the request body and analytics, and serviceType feeds analytics only; every
 * actionListener call is null-safe, so with a null listener the sheet still dismisses but reports
 * nothing.
 */
class BottomSheetDialogNagadPayment(
    private val amount: Double,
    private val serviceType: String,
    private val actionListener: BottomSheetPaymentActionListener?,
    private val viewModel: PaymentReviewViewModel,
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: LayoutPaymentBkashBinding

    /**
     * Counts delayed reloads after resource errors and is never reset, so at most three retries
     * happen over the whole life of the sheet, not per URL.
     */
    private var retryCount = 0
    /**
     * Set by the WebResourceRequest error callback and cleared on each page start, so it only
     * reflects errors seen during the current load.
     */
    private var hasPageError = false
    /**
     * Set by the errorCode error callback, cleared the same way, and checked in onPageFinished
     * only when no retry is scheduled.
     */
    private var hasNetworkError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why the payment theme is
        // applied in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppThemePayment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutPaymentBkashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the fragment itself as the lifecycle owner; the observer is registered before the
        // request is sent so that LOADING and the result both reach this block.
        viewModel.nagadTokenizedResult.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> {
                    System.currentTimeMillis()
                    binding.progressBar1.visibility = View.VISIBLE
                }

                is DataState.SUCCESS -> {
                    binding.progressBar1.visibility = View.GONE

                    val resp = state.data as BkashTokenizedPaymentModel
                    Timber.tag("NagadTokendPaymentResp").d("Called " + resp.flag)
                    binding.progressBar1.visibility = View.GONE
                    // Flags 100 to 103 end the flow without loading a page. 101 hands off to
                    // onPayNow and keeps the sheet open, while 100, 102 and 103 dismiss it and
                    // show the server message, or "Payment Failed" when it is null. Any other
                    // flag, e.g. 200, falls through to the first data item's nagadUrl.
                    val urlToLoad = if (resp.flag in 100..103) {
                        if (resp.flag == 101) {
                            actionListener?.onPayNow()
                        } else {
                            dismiss()
                            actionListener?.showError(resp.message ?: "Payment Failed")
                        }
                        // Leaves only this call of the observer; later emissions are still
                        // delivered.
                        return@observe
                    } else {
                        if (!resp.data.isNullOrEmpty()) resp.data?.get(0)?.nagadUrl else null
                    }
                    // An empty data list or a blank URL leaves the WebView empty with the progress
                    // bar hidden.
                    if (!urlToLoad.isNullOrBlank()) {
                        binding.webview.loadUrl(urlToLoad)
                    }
                }

                is DataState.FAILURE -> {
                    binding.progressBar1.visibility = View.GONE
                    // FAILURE and EXCEPTION both offer a retry button that repeats the whole token
                    // request, not just a page reload.
                    actionListener?.showActionButton(
                        "Something went wrong. Please try again"
                    ) {
                        requestTokenizedPayment()
                    }
                }

                is DataState.EXCEPTION -> {
                    binding.progressBar1.visibility = View.GONE
                    actionListener?.showActionButton(
                        "Something went wrong. Please try again"
                    ) {
                        requestTokenizedPayment()
                    }
                }
            }
        }

        // Casts the dialog to BottomSheetDialog; turning dragging off and expanding the sheet
        // keeps swipes inside the page from closing it.
        with(dialog as BottomSheetDialog) {
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        setWebChromeClient()
        requestTokenizedPayment()
    }

    /**
     * Configures the WebView before any URL is loaded. A wide viewport with initial scale 1 fits
     * the page to the screen width, JavaScript and DOM storage let the page run its scripts, and
     * the cache is disabled and cleared so each visit fetches fresh content.
     */
    private fun setWebChromeClient() {
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.settings.useWideViewPort = true

        binding.webview.setInitialScale(1)
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.javaScriptEnabled = true

        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.clearCache(true)
        CookieManager.getInstance().setAcceptCookie(true)
        // Installs the client whose callbacks drive retries and the parsing of the callback page.
        binding.webview.setWebViewClient(trustAllCertClient)
    }

    /**
     * The getter builds a new client object on each access; it is read once, in
     * setWebChromeClient, so only one instance is used.
     */
    private val trustAllCertClient: WebViewClient
        get() {
            return object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Timber.tag("webView").d("onPageStarted")
                    // Resets both error flags so each load starts clean; onPageFinished decides on
                    // a retry from errors seen after this point.
                    hasPageError = false
                    hasNetworkError = false

                    System.currentTimeMillis()

                    Timber.d("NAGADPAYMENTURL_onPageStarted_URL: $url")
                    // Hides the WebView while the callback page loads, so its raw JSON is never
                    // shown; nothing here makes the view visible again.
                    if (url.contains("nagad_payment_callback")) {
                        view.visibility = View.GONE
                    }
                    binding.progressBar1.visibility = View.VISIBLE
                    try {
                        Timber.d("NAGADPAYMENTURL_onPageFinished_URL: $url")
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Timber.tag("webView").d("onPageFinished  - $url")

                    // Retry a failed page load up to three times
                    if (hasPageError && retryCount < 3) {
                        // Clears the flag before scheduling, so a second finish event does not
                        // queue another retry. With retryCount at 0, 1 and 2, up to three reloads
                        // are posted, each after a 3000 ms delay; later failures are ignored
                        // unless hasNetworkError is set.
                        hasPageError = false
                        retryCount++
                        hasNetworkError = false
                        // requireActivity is evaluated when the reload is posted, and the reload
                        // then runs on the main thread after the delay.
                        Handler(requireActivity().mainLooper).postDelayed({
                            binding.webview.loadUrl(url)
                        }, 3000)
                    } else if (hasNetworkError) {
                        // A network error alone shows no prompt; the retry button appears only
                        // when the device is also offline, and it reloads the same URL.
                        if (!AppStatus.isNetworkConnected(requireContext())) {
                            actionListener?.showActionButton(
                                "No internet connection. Please try again."
                            ) {
                                binding.webview.loadUrl(url)
                            }
                        }
                    }

                    // Flushes cookies set by the page to storage before the result is read.
                    CookieSyncManager.getInstance().sync()
                    binding.progressBar1.visibility = View.GONE
                    if (url.contains("nagad_payment_callback")) {
                        // The script wraps the html element's innerHTML in html tags.
                        // evaluateJavascript returns this as a JSON-encoded string, such as
                        // "\"<html>...\"", so the result is decoded below.
                        view.evaluateJavascript("'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'") { result ->
                            val html = try {
                                // A quoted result decodes to a String. A non-string value becomes
                                // null through as?, and malformed JSON becomes null through the
                                // catch; in both cases processHTML is skipped.
                                JSONTokener(result).nextValue() as? String
                            } catch (e: JSONException) {
                                null
                            }
                            if (html != null) {
                                // processHTML is called directly on a new LoadListener, not
                                // through a JavaScript bridge.
                                LoadListener().processHTML(html)
                            }
                        }
                    }
                }

                /**
                 * Loads the URL in the same view, so every navigation stays inside this WebView.
                 */
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Timber.tag("webView").d("shouldOverrideUrlLoading")
                    view.loadUrl(url)
                    return false
                }

                /**
                 * Only marks hasNetworkError, which onPageFinished pairs with a connectivity
                 * check.
                 */
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    Timber.tag("webView")
                        .d("onReceivedError 2 : $errorCode , description - $description")
                    hasNetworkError = true
                }

                /**
                 * Marks hasPageError, which triggers the delayed retry in onPageFinished.
                 */
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    Timber.tag("webView").d("onReceivedError ")
                    hasPageError = true
                }
            }
        }

    /**
     * Builds the body from the stored access token, the current engagement id and the amount as
     * text, e.g. 150.0 becomes "150.0". The result arrives through nagadTokenizedResult. The retry
     * buttons call this method too.
     */
    fun requestTokenizedPayment() {
        val token = Utils.getAccessToken(requireContext())
        val body = BkashTokenizedBody(
            token,
            Data.cEngagementId.toString(),
            amount.toString()
        )
        viewModel.nagadTokenizedPayment(body)
    }

    /**
     * Reads flag, message and data from the callback page, whose body text is expected to be JSON.
     */
    inner class LoadListener {
        @JavascriptInterface
        fun processHTML(html: String?) {
            // Parses the HTML captured from the rendered page; body.text() drops the markup and
            // keeps the JSON text.
            val doc = Jsoup.parse(html)
            val body = doc.body()
            // body.text() has the status
            try {
                // A missing flag, message or data key raises JSONException, which is caught at the
                // end and only logged, leaving the sheet open.
                val jObj = JSONObject(body.text())
                val flag = jObj.getInt("flag")
                val message = jObj.getString("message")
                // Sets the shared Data.isPaymentSuccessful to 1 only when the first data item's
                // isPaymentSuccessful equals 1. It is never reset to 0 here, so an earlier value
                // carries over.
                if (jObj.getJSONArray("data").length() > 0 &&
                    jObj.getJSONArray("data").getJSONObject(0).has("isPaymentSuccessful") &&
                    jObj.getJSONArray("data").getJSONObject(0).getInt("isPaymentSuccessful") == 1
                ) {
                    Data.isPaymentSuccessful = 1
                }
                // Flag 101 calls onPayNow and keeps the sheet open; 100 and 103 dismiss it and
                // report the message through onPaymentMethodSelected. Every flag other than these
                // and 143, e.g. 102, returns with no action.
                if (flag == 100 || flag == 101 || flag == 103) {
                    Timber.tag("NAGAD_WEB_OUT").d("flag: 100 101 103? :" + flag)
                    if (flag == 101) {
                        Timber.tag("NAGAD_WEB_OUT").d("flag: 101? :" + flag)
                        actionListener?.onPayNow()
                        return
                    }
                    Timber.tag("NAGAD_WEB_OUT").d("flag: 100 103? :" + flag)
                    dismiss()
                    actionListener?.onPaymentMethodSelected(message, PaymentMethod.NAGAD)
                    return
                } else if (143 != flag) {
                    return
                } else {
                    Timber.tag("NAGAD_WEB_OUT").d("flag: not 100 101 103? :" + flag)
                    // Only flag 143 reaches the analytics and onPaymentResult below, and the sheet
                    // is dismissed first.
                    dismiss()
                }
                try {
                    // The first event records the success marker and the flag. The charged event
                    // records the amount truncated by toInt, e.g. 99.9 becomes 99, with the
                    // engagement id and service type.
                    val hashMap = HashMap<String, Any>()
                    hashMap["is_payment_successful"] = Data.isPaymentSuccessful
                    hashMap["flag"] = flag
                    (activity?.application as CustomerApp).cleverTapApi?.pushEvent(
                        "NAGAD_PAYMENT",
                        hashMap
                    )

                    val chargeDetails = HashMap<String, Any>()
                    chargeDetails["Amount"] = amount.toInt()
                    chargeDetails["Payment Mode"] = "Nagad"
                    chargeDetails["Charged ID"] = Data.cEngagementId

                    val eventItem = HashMap<String, Any>().apply {
                        put("ServiceType", serviceType)
                    }
                    val eventItems: ArrayList<HashMap<String, Any>> = arrayListOf(
                        eventItem
                    )
                    (activity?.application as CustomerApp).cleverTapApi?.pushChargedEvent(
                        chargeDetails,
                        eventItems
                    )

                } catch (e: Exception) {
                    // Analytics errors, including a failed cast of the application, are logged and
                    // do not stop the result from being reported.
                    Utils.logError(e)
                }

                // Reports true for flag 143 whatever the value of Data.isPaymentSuccessful.
                actionListener?.onPaymentResult(
                    true,
                    message,
                    PaymentMethod.NAGAD
                )
            } catch (e: JSONException) {
                Timber.tag("NAGAD_WEB_OUT").d("error: $e")
                e.printStackTrace()
            }
        }
    }
}
