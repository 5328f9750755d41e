/*
 * Shows a non-draggable, fully expanded bottom sheet that asks the view model for a tokenized
 * payment and reacts to the outcome. Depending on the returned flag, it either ends the flow
 * through actionListener or loads the returned URL into an embedded WebView. The WebView client
 * tracks load errors for each page, retries failed pages and watches for a result URL. When that
 * URL finishes loading, injected JavaScript passes the page HTML to LoadListener. LoadListener
 * parses the body text as JSON and routes its flag back to actionListener on the main thread. The
 * observer and WebView must be set up before requestTokenizedPayment runs, so that the first
 * emission and the first page load are both handled.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.amex.AmexTokenizedPaymentModel
import com.vallabex.databinding.LayoutPaymentBkashBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document
import timber.log.Timber

/**
 * amount is sent with the payment request and reported as an integer charge amount. serviceType
 * only tags the charged-event item. actionListener may be null, so every callback to it is skipped
 * when it is absent.
 */
class BottomSheetDialogAmexPayment(
    private val amount: Double,
    private val serviceType: String,
    private val actionListener: BottomSheetPaymentActionListener?,
    private val viewModel: PaymentReviewViewModel
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutPaymentBkashBinding
    /**
     * Set when the view model reports LOADING, and later read as the "start" value by
     * logPaymentAnalytics.
     */
    private var loadStartTime: Long = 0
    /**
     * Reset by every onPageStarted, so the loading time measured in onPageFinished covers only the
     * latest page.
     */
    private var pageStartTime: Long = 0
    /**
     * Rebuilt from scratch in each page callback and in logPaymentAnalytics, so it only ever holds
     * the most recent snapshot.
     */
    private var analyticsBundle: Bundle? = null
    /**
     * Nothing in this class resets the counter, so across the dialog's whole lifetime there are at
     * most three delayed reloads, not three per page.
     */
    private var retryCount = 0
    /**
     * Raised by the request-based error callback, which also fires for sub-resources such as
     * images or scripts, and consumed by onPageFinished.
     */
    private var needsRetry = false
    /**
     * Raised only by the older error callback (errorCode, description, failingUrl). It decides
     * whether an offline prompt is shown once retries are used up.
     */
    private var networkError: Boolean = false
    /**
     * Written on the main thread by the page callbacks and read on the JavaScript bridge thread by
     * processHTML, hence volatile.
     */
    @Volatile
    private var resultPageReady: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Vallabex_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutPaymentBkashBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the fragment as lifecycle owner, so emissions stop once the fragment is
        // destroyed.
        viewModel.amexTokenizedResult.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    // Remembers when the request began so logPaymentAnalytics can report the span
                    // up to the final state.
                    loadStartTime = System.currentTimeMillis()
                    binding.progressBar1.visibility = View.VISIBLE
                }

                is DataState.SUCCESS<*> -> {
                    binding.progressBar1.visibility = View.GONE
                    // The unchecked cast assumes this LiveData only ever carries
                    // AmexTokenizedPaymentModel in its SUCCESS state.
                    val datum = it.data as AmexTokenizedPaymentModel
                    Timber.tag("amexTokenizedPaymentRes")
                    Timber.d("Called ${datum.flag}")

                    binding.progressBar1.visibility = View.GONE
                    // Flags 100 to 103 settle the flow without a web page. For example, flag 101
                    // calls onPayNow and keeps the sheet open, while flag 102 dismisses and shows
                    // datum.error, or "Payment Failed" if that is null. Any other flag falls
                    // through to loading the URL.
                    when (datum.flag) {
                        in 100..103 -> {
                            when (datum.flag) {
                                101 -> {
                                    actionListener?.onPayNow()
                                }

                                else -> {
                                    dismiss()
                                    actionListener?.showError(datum.error ?: "Payment Failed")
                                }
                            }
                        }

                        else -> {
                            // A null or blank URL leaves the WebView empty, and the progress bar
                            // stays hidden.
                            if (!datum.url.isNullOrBlank()) binding.webview.loadUrl(datum.url)
                        }
                    }

                    logPaymentAnalytics(true)
                }

                is DataState.FAILURE -> {
                    binding.progressBar1.visibility = View.GONE
                    // Both FAILURE and EXCEPTION offer the same retry button, which simply repeats
                    // the token request.
                    actionListener?.showActionButton(
                        "Something went wrong. Please try again",
                    ) {
                        requestTokenizedPayment()
                    }
                    logPaymentAnalytics(false)
                }

                is DataState.EXCEPTION -> {
                    binding.progressBar1.visibility = View.GONE
                    actionListener?.showActionButton(
                        "Something went wrong. Please try again",
                    ) {
                        requestTokenizedPayment()
                    }
                    logPaymentAnalytics(false)
                }
            }
        }
        // Disabling dragging and forcing the expanded state stops the user swiping the sheet away
        // halfway through the payment page.
        val d = dialog as BottomSheetDialog
        val behavior = d.behavior
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.settings.useWideViewPort = true
        // An initial scale of 1 combined with a wide viewport makes the page open zoomed out to
        // fit its full width.
        binding.webview.setInitialScale(1)
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.javaScriptEnabled = true
        // Exposes LoadListener to page scripts as window.HTMLOUT. That is the name the injected
        // script in onPageFinished calls.
        binding.webview.addJavascriptInterface(LoadListener(), "HTMLOUT")
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        // Disabling the cache and clearing it makes every payment page load fresh from the
        // network.
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.clearCache(true)
        CookieManager.getInstance().setAcceptCookie(true)
        binding.webview.webViewClient = object : WebViewClient() {
            // Only marks the page for retry. The reload itself waits for onPageFinished, so that a
            // failed page is never reloaded in the middle of its own load.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                Timber.tag("webView")
                Timber.d("onReceivedError ")
                needsRetry = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                Timber.tag("webView")
                Timber.d("onPageFinished  - $url")

                // Worked example: a first failure sets retryCount to 1 and reloads after 3000 ms.
                // Failures two and three raise it to 3, and a fourth failure falls through to the
                // offline check instead.
                if (needsRetry && retryCount < 3) {
                    needsRetry = false
                    retryCount++
                    networkError = false
                    // Retry the failed page after a short delay
                    val handler = Handler(requireActivity().mainLooper)
                    // The delayed reload reuses the URL that just finished, which is not
                    // necessarily the URL whose resource failed.
                    handler.postDelayed({
                        binding.webview.loadUrl(url)
                    }, 3000)
                } else {
                    // The "No internet connection" prompt appears only when the older error
                    // callback fired and the device is actually offline. Errors while online end
                    // silently.
                    if (networkError) {
                        if (!AppStatus.isNetworkConnected(requireContext())) {
                            actionListener?.showActionButton("No internet connection. Please try again.") {
                                binding.webview.loadUrl(url)
                            }
                        }
                    }
                }
                // Flushes cookies set by the payment pages to persistent storage after each page
                // load.
                val cookieSyncManager = CookieSyncManager.getInstance()
                cookieSyncManager.sync()

                binding.progressBar1.visibility = View.GONE

                // Hand the result page's HTML to LoadListener.processHTML
                if (url.contains("city_ipn")) {
                    // The flag is raised only here, and onPageStarted clears it, so processHTML
                    // acts at most once per load of the result page.
                    resultPageReady = true
                    // The script wraps the document's inner HTML in html tags and passes it as a
                    // string to LoadListener.processHTML.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                }

                try {
                    analyticsBundle = Bundle()
                    Timber.d("SSLPAYMENTURL_onPageFinished_URL: $url")
                    val newURL = url.replace(oldValue = "https://", newValue = "")
                    // Strips the scheme and caps the value at 100 characters. For example, a
                    // 130-character URL without its scheme is stored as its first 100 characters.
                    if (newURL.length >= 100) {
                        analyticsBundle?.putString(
                            "amex_url",
                            newURL.substring(startIndex = 0, endIndex = 100)
                        )
                    } else {
                        analyticsBundle?.putString("amex_url", newURL)
                    }
                    val finalTime = System.currentTimeMillis() - pageStartTime
                    // Converts milliseconds to seconds as text, so 2500 ms becomes "2.5".
                    val duration = "" + finalTime / 1000.0
                    analyticsBundle?.putString("loading_time", "" + duration)
                    analyticsBundle?.putString("engagement_id", Data.cEngagementId)
                    analyticsBundle?.putString("retryCount", retryCount.toString())
                } catch (ex: java.lang.Exception) {
                    Utils.logError(ex)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.tag("webView")
                Timber.d("onPageStarted")
                // Clearing all three flags here limits error and result tracking to the page that
                // is starting now.
                resultPageReady = false
                needsRetry = false
                networkError = false
                pageStartTime = System.currentTimeMillis()
                Timber.d("SSLPAYMENTURL_onPageStarted_URL: $url")
                // Hides the WebView while the result page loads, so its raw response is not shown
                // before processHTML handles it.
                if (url.contains("city_ipn")) {
                    view.visibility = View.GONE
                }
                binding.progressBar1.visibility = View.VISIBLE
                try {
                    analyticsBundle = Bundle()
                    Timber.d("SSLPAYMENTURL_onPageFinished_URL: $url")
                    val newURL = url.replace("https://", "")
                    if (newURL.length >= 100) {
                        analyticsBundle?.putString("ssl_url", newURL.substring(0, 100))
                    } else {
                        analyticsBundle?.putString("ssl_url", newURL)
                    }
                    analyticsBundle?.putString("engagement_id", Data.cEngagementId)
                    // Records the active network's subtype name, if any. activeNetworkInfo can be
                    // null while offline, in which case a null value is stored.
                    val cm =
                        requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    analyticsBundle?.putString("bandwidth", networkInfo?.subtypeName)
                } catch (ex: java.lang.Exception) {
                    Utils.logError(ex)
                }
            }


            // This older callback reports errors for the main page only. It feeds the offline
            // prompt but not the retry logic.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int, description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Timber.tag("webView")
                Timber.d("onReceivedError 2 : $errorCode , description - $description")
                networkError = true

            }


            // Loads every navigation in this same WebView, so links and redirects stay inside the
            // sheet instead of opening another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Timber.tag("webView")
                Timber.d("shouldOverrideUrlLoading")
                view.loadUrl(url)
                return false
            }
        }
        // Runs last, after the observer and WebView are ready to receive the response.
        requestTokenizedPayment()
    }

    fun requestTokenizedPayment() {
        // The request body carries the stored access token, the current engagement id and the
        // amount as text, for example 250.0 becomes "250.0".
        val body = BkashTokenizedBody(
            access_token = Utils.getAccessToken(requireContext()),
            engagement_id = Data.cEngagementId,
            amount = amount.toString()
        )
        viewModel.amexTokenizedPayment(body)
    }


    /**
     * An inner class, so it can reach the fragment's binding, flags and listener. Its method runs
     * on the WebView's JavaScript thread, not the main thread.
     */
    inner class LoadListener {
        @JavascriptInterface
        fun processHTML(html: String?) {
            // Drops calls that arrive when no result page is pending, and consumes the flag so
            // that repeated script calls are ignored.
            if (!resultPageReady) return
            resultPageReady = false
            val TAG = "message"
            // Jsoup parses the HTML string into a document, from which only the body's visible
            // text is used.
            val doc = org.jsoup.parser.Parser.parse(html, "")
            val bodyWele = doc.body()
            Timber.tag("FULLHTML")
            Timber.d("processHTML: $bodyWele")
            try {
                // The body text must be a JSON object with an integer "flag". Anything else throws
                // JSONException, which is logged and otherwise ignored.
                val jsonObject = JSONObject(bodyWele.text())
                val flag = jsonObject.getInt("flag")
                // Prefers "message" and falls back to "error". If neither key exists, getString
                // throws and the whole result is dropped.
                val message = jsonObject.getString(if (jsonObject.has(TAG)) TAG else "error")
                var isSuccess = 0
                // Only the first element of "data" is checked. A missing array, an empty one, or
                // one without isPaymentSuccessful leaves isSuccess at 0.
                if (jsonObject.has("data") && jsonObject.getJSONArray("data").length() > 0) {
                    if (jsonObject.getJSONArray("data").getJSONObject(0)
                            .has("isPaymentSuccessful")
                    ) {
                        isSuccess =
                            jsonObject.getJSONArray("data").getJSONObject(0).getInt("isPaymentSuccessful")
                    }
                    if (isSuccess == 1) {
                        Data.isPaymentSuccessful = isSuccess
                    }
                }
                // Listener callbacks and dismiss must run on the main thread, so the routing is
                // posted to the WebView's thread.
                binding.webview.post {
                when (flag) {
                    // Flag 101 keeps the sheet open for onPayNow. Flags 100, 102 and 103 close it
                    // and report either a finished payment or a return to method selection.
                    100, 101, 102, 103 -> {
                        Timber.tag("SSL_WEB_OUT")
                        Timber.d("flag: 100 101 103? :$flag")
                        if (flag == 101) {
                            Timber.tag("SSL_WEB_OUT")
                            Timber.d("flag: 101? :$flag")
                            actionListener?.onPayNow()
                        } else {
                            Timber.tag("SSL_WEB_OUT")
                            Timber.d("flag: 100 103? :$flag")
                            // With isSuccess 1 the result counts as a completed payment. Otherwise
                            // the message goes back through onPaymentMethodSelected.
                            dismiss()
                            if (isSuccess == 1) {
                                actionListener?.onPaymentResult(
                                    success = true,
                                    message = message,
                                    paymentMethod = PaymentMethod.Amex
                                )
                            } else {
                                actionListener?.onPaymentMethodSelected(
                                    message = message,
                                    paymentMethod = PaymentMethod.Amex
                                )
                            }
                        }
                    }

                    // Flag 143 always ends as a success to the listener. The analytics events are
                    // sent first, and any exception they throw is only logged.
                    143 -> {
                        Timber.tag("SSL_WEB_OUT")
                        Timber.d("flag: not 100 101 103? :$flag")
                        dismiss()
                        try {
                            val allArguments: MutableMap<String, Any> = HashMap()
                            // Reads the shared success value stored above, which may also be left
                            // over from an earlier payment if this response lacked it.
                            allArguments["is_payment_successful"] = Data.isPaymentSuccessful
                            allArguments["flag"] = flag
                            (activity?.application as CustomerApp).cleverTapApi?.pushEvent(
                                "AMEX_PAYMENT",
                                allArguments
                            )
                            // amount.toInt() truncates the value, so 99.99 is reported as 99.
                            val chargeDetails = HashMap<String, Any>()
                            chargeDetails["Amount"] = amount.toInt()
                            if (jsonObject.has("card_brand")) {
                                jsonObject.getString("card_brand")
                            }
                            chargeDetails["Payment Mode"] = "Amex"
                            chargeDetails["Charged ID"] = Data.cEngagementId
                            val items = ArrayList<HashMap<String, Any>>()
                            val item = HashMap<String, Any>()
                            item["ServiceType"] = serviceType
                            items.add(item)
                            (activity?.application as CustomerApp).cleverTapApi?.pushChargedEvent(
                                chargeDetails, items
                            )
                        } catch (ex: java.lang.Exception) {
                            Utils.logError(ex)
                        }
                        actionListener?.onPaymentResult(
                            success = true,
                            message = message,
                            paymentMethod = PaymentMethod.Amex
                        )
                    }
                }
                }
            } catch (e: JSONException) {
                // Malformed result pages end here, and no listener callback runs, so the sheet
                // stays on its hidden WebView.
                Timber.tag("SSL_WEB_OUT")
                Timber.d("error: $e")
                Utils.logError(e)
            }
        }
    }

    /**
     * Captures the request start, the current time, the engagement id and the outcome in a fresh
     * bundle, replacing whatever the page callbacks last stored.
     */
    private fun logPaymentAnalytics(success: Boolean) {
        try {
            analyticsBundle = Bundle()
            analyticsBundle?.putString("start", loadStartTime.toString())
            analyticsBundle?.putString("end", System.currentTimeMillis().toString())
            analyticsBundle?.putString("engagement_id", Data.cEngagementId)
            analyticsBundle?.putString("isSuccess", success.toString())
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }
}
