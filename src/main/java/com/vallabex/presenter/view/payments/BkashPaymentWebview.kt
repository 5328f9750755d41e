/*
 * Runs a payment inside a WebView activity. onCreate observes the view model's result, configures
 * the WebView and then starts the request; a result either hands the model to a
 * BottomSheetRunnable, finishes, or shows a dialog. Each finished page is sent back through the
 * injected HTMLOUT bridge to LoadListener.processHTML, which reads the page body as JSON and picks
 * a dialog or finishPayment by its flag. The WebViewClient error callbacks set receivedError and
 * networkError, page start clears them, and page finish reads them to retry or report no
 * connection. binding must be assigned before the observer fires or showLoadFailure runs.
 */
package com.vallabex.presenter.view.payments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.vallabex.R
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.databinding.LayoutPaymentBkashBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.bottomsheet.BottomSheetRunnable
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser
import timber.log.Timber

@AndroidEntryPoint
class BkashPaymentWebview : Hilt_BkashPaymentWebview() {
    /**
     * viewModels() ties the view model to this activity, but onCreate still calls
     * startTokenizedPayment each time it runs, so a recreated activity sends a new request.
     */
    private val viewModel: BkashPaymentViewModel by viewModels()
    lateinit var binding: LayoutPaymentBkashBinding
    /**
     * Only incremented in onPageFinished and never reset in this class, so the three retries are
     * shared by every page loaded during the activity's life.
     */
    var retryCount = INITIAL_VALUE
    /**
     * Set by the WebResourceRequest overload of onReceivedError and cleared on page start and on
     * LOADING.
     */
    var receivedError: Boolean = false
    /**
     * Set by the errorCode overload of onReceivedError and checked in onPageFinished only when no
     * retry is taken.
     */
    var networkError: Boolean = false

    fun startTokenizedPayment() {
        // A missing extra gives -1.0, and the amount is sent as Double text, for example 150.0
        // becomes "150.0".
        val amount = intent.getDoubleExtra("BKASH_FARE",-1.0)
        val accessToken = Utils.getAccessToken(this)
        val cEngagementID = Data.cEngagementId.toString()
        viewModel.bkashTokenizedPayment(BkashTokenizedBody(accessToken,cEngagementID,amount.toString()))
    }

    override fun setupView() {

    }

    override fun getLogoImageView(): ImageView? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=LayoutPaymentBkashBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        viewModel.paymentResponse.observe(this, Observer {
            when (it) {
                is DataState.LOADING -> {
                    receivedError = false
                    networkError = false
                    binding.progressBar1.visibility = View.VISIBLE
                }
                is DataState.SUCCESS -> {
                    val bkashModel = it.data
                    binding.progressBar1.visibility = View.GONE
                    // Any flag outside 100 to 103 with non-empty data posts a BottomSheetRunnable
                    // 300 ms later; flag 200 with empty data only hides the spinner. Inside that
                    // range, 101 finishes and 100, 102 and 103 show the server message.
                    if ((bkashModel.flag != 100) && (bkashModel.flag != 101) && (bkashModel.flag != 102) && (bkashModel.flag != 103)) {
                        if (!bkashModel.data.isNullOrEmpty()) {
                            val r = BottomSheetRunnable(
                                7,
                                it.data,
                                this
                            )
                            // postDelayed on the view runs the runnable on the UI thread.
                            binding.webview.postDelayed(r, 300)
                        }

                    } else {
                        if (bkashModel.flag == 101)
                            finishPayment()
                        else
                            showMessageDialog("", bkashModel.message, BkashPaymentWebViewClickListener(this, 0))
                    }
                }
                is DataState.FAILURE -> {
                    showLoadFailure(this)
                }
                is DataState.EXCEPTION -> {
                    showLoadFailure(this)
                }
            }
        })

        val mWebChromeClient = WebChromeClient()
        binding.webview.webChromeClient = mWebChromeClient
        binding.webview.settings.useWideViewPort = true
        binding.webview.setInitialScale(1)
        binding.webview.settings.builtInZoomControls = true
        // JavaScript must stay enabled for the processHTML call injected in onPageFinished to run.
        binding.webview.settings.javaScriptEnabled = true
        // The name HTMLOUT must match window.HTMLOUT in the script that onPageFinished loads.
        binding.webview.addJavascriptInterface(LoadListener(), "HTMLOUT")
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        // No cache, plus the cleared cache, makes every page load come from the network.
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.clearCache(true)
        CookieManager.getInstance().setAcceptCookie(true)
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                Log.d("webview", "onPageFinished  - $url")

                // Retries the page up to three times after a resource error
                if (receivedError && retryCount < 3) {
                    receivedError = false
                    retryCount++
                    networkError = false
                    // Reloads the same url through a BottomSheetRunnable after three seconds on
                    // the main looper, after clearing both flags.
                    Handler(this@BkashPaymentWebview.mainLooper).postDelayed(
                        BottomSheetRunnable(
                            8,
                            this@BkashPaymentWebview,
                            url
                        ), 3000
                    )
                } else if (networkError) {
                    // The no-connection dialog appears only when the device is offline; a network
                    // error while online shows nothing here.
                    val isNetworkConnected = AppStatus.isNetworkConnected(applicationContext)
                    if (!isNetworkConnected) {
                        showMessageDialog(
                            "",
                            "No internet connection. Please try again.",
                            BkashPaymentWebViewClickListener(this@BkashPaymentWebview, 1)
                        )
                    }
                }

                CookieSyncManager.getInstance().sync()
                binding.progressBar1.visibility = View.GONE
                // Hands the rendered page to LoadListener.processHTML
                view.loadUrl(
                    "javascript:window.HTMLOUT.processHTML('<html>'+"
                            + "document.getElementsByTagName('html')[0].innerHTML+'</html>');"
                )

            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("webview", "onPageStarted")
                // Clearing both flags here keeps an error from the previous page from triggering a
                // retry or dialog for this one.
                receivedError = false
                networkError = false
                System.currentTimeMillis()
                Timber.d("BKASHPAYMENTURL_onPageStarted_URL: $url")
                if (url.contains("https://api.ride.example//tokenized_callback_url")) {
                    // Only the view is hidden; the page still loads and onPageFinished still sends
                    // its body to processHTML.
                    view.visibility = View.GONE
                }
                binding.progressBar1.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                Log.d("webview", "onReceivedError ")
                receivedError = true
            }

            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("webview", "shouldOverrideUrlLoading")
                view.loadUrl(url)
                return false
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.d("webview", "onReceivedError 2 : $errorCode , description - $description")
                networkError = true
            }
        }
        startTokenizedPayment()
    }

    inner class LoadListener {
        @JavascriptInterface
        fun processHTML(html: String?) = runOnUiThread {
            var flag = 0
            var message = ""
            var e: JSONException? = null
            // Body text drops the markup, so a JSON reply rendered as plain text becomes a
            // parseable string, while an ordinary HTML page makes JSONObject throw.
            val doc = Parser.parse(html, "")
            val bodyElement = doc.body()
            Timber.i("BKASH_WEB_OUT: ${bodyElement.text()}")
            try {
                val obj = JSONObject(bodyElement.text())
                // A missing flag throws, leaving flag at 0 so no branch below runs.
                flag = obj.getInt("flag")
                Timber.d("BKASH_WEB_OUT flag: %s", flag)
                message = obj.getString("message")
                // A missing data array throws after flag and message are set, for example
                // {"flag":101,"message":"ok"} sets e and finishPayment is not called. Only the
                // first element is checked, and only a value of 1 sets the shared
                // Data.isPaymentSuccessful.
                if (obj.getJSONArray("data").length() > 0) {
                    val dataArray = obj.getJSONArray("data").getJSONObject(0)
                    if (dataArray.has("isPaymentSuccessful") && dataArray.getInt("isPaymentSuccessful") == 1)
                        Data.isPaymentSuccessful = 1
                }

            } catch (ex: JSONException) {
                e = ex
            }
            // Flag 101 finishes the payment, 100 and 103 show a dialog with false and listener 2,
            // 143 shows one with true and listener 3, and every other flag does nothing.
            if (e == null && (flag == 100 || flag == 101 || flag == 103)) {
                try {
                    Log.d("BKASH_WEB_OUT", "flag: 100 101 103? :$flag")
                    if (flag == 101) {
                        Log.d("BKASH_WEB_OUT", "flag: 101? :$flag")
                        finishPayment()
                    } else {
                        Log.d("BKASH_WEB_OUT", "flag: 100 103? :$flag")
                        showPaymentDialog(
                            "Digital Payment By bKash",
                            message,
                            false,
                            BkashPaymentWebViewClickListener(this@BkashPaymentWebview, 2)
                        )
                    }
                } catch (ex: JSONException) {
                    e = ex
                }

            } else if (e == null && (143 == flag)) {
                try {
                    Log.d("BKASH_WEB_OUT", "flag: not 100 101 103? :$flag")
                    showPaymentDialog(
                        "Digital Payment By bKash",
                        message, true, BkashPaymentWebViewClickListener(this@BkashPaymentWebview, 3)
                    )
                } catch (ex: JSONException) {
                    e = ex
                }
            }
            // Parse errors are only logged here; the user sees no dialog for them.
            if (e != null) {
                Log.d("BKASH_WEB_OUT", "error: $e")
                e.printStackTrace()
                Utils.logError(e)
            }
        }
    }

    companion object {
        /**
         * Starting value of retryCount.
         */
        const val INITIAL_VALUE = 0

        /**
         * Shared by the FAILURE and EXCEPTION branches; it hides the spinner before showing the
         * load-failed message with listener 1.
         */
        fun showLoadFailure(bkashPaymentWebview: BkashPaymentWebview) {
            bkashPaymentWebview.binding.progressBar1.visibility = View.GONE
            bkashPaymentWebview.showMessageDialog(
                "",
                bkashPaymentWebview.getString(R.string.ERROR_PAYMENT_LOADFAILED),
                BkashPaymentWebViewClickListener(bkashPaymentWebview, 1)
            )
        }
    }
}
