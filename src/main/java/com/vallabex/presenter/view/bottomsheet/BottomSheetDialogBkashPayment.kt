/*
 * Runs a web payment flow inside a bottom sheet that opens fully expanded and cannot be dragged.
 * On view creation it asks PaymentReviewViewModel for a tokenized payment and observes
 * bkashTokenizedResult. A URL in the result is loaded into the WebView, while certain flags end
 * the flow through the action listener without any page. The WebViewClient tracks load errors in
 * shared flags, then either retries or offers a retry button. When a page whose URL contains
 * tokenized_callback_url finishes, its HTML is handed to LoadListener, which reads the JSON
 * outcome and reports it.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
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
 * amount goes into the request body and, truncated, into the charged analytics event; serviceType
 * is used only in that event.
 */
class BottomSheetDialogBkashPayment(
    private val amount: Double,
    private val serviceType: String,
    private val actionListener: BottomSheetPaymentActionListener?,
    private val viewModel: PaymentReviewViewModel
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it can be used only from onViewCreated onward.
     */
    lateinit var binding : LayoutPaymentBkashBinding
    /**
     * Set when the view model reports LOADING and read by logPaymentEvent as the request's start
     * time.
     */
    private var startTime:Long = 0
    /**
     * Set in onPageStarted; onPageFinished subtracts it to get the page load time.
     */
    private var loadStartTime:Long = 0

    /**
     * Rebuilt from scratch by each page callback and by logPaymentEvent, so it only holds data
     * from whichever ran last.
     */
    private var eventBundle : Bundle? = null
    /**
     * Counts automatic reloads after resource errors and is never reset, so at most three reloads
     * happen over the sheet's life.
     */
    private var retryCount: Int = 0
    /**
     * Set by the resource-error callback and cleared in onPageStarted, so it describes only the
     * current page load.
     */
    private var hasError: Boolean = false
    /**
     * Set by the older error callback; onPageFinished uses it to offer a manual retry when the
     * device is offline.
     */
    private var hasLoadError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it happens in onCreate.
        applyStyle(R.style.TransparentBottomSheetDialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutPaymentBkashBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bkashTokenizedResult.observe(this){ result ->
            when(result){
                is DataState.EXCEPTION -> {
                    binding.progressBar1.isVisible = false
                    // The retry action calls requestTokenizedPayment again, which sends a new
                    // request and restarts the LOADING to result cycle in this observer.
                    actionListener?.showActionButton("Something went wrong. Please try again") { requestTokenizedPayment() }
                    logPaymentEvent(false)
                }

                is DataState.FAILURE -> {
                    binding.progressBar1.isVisible = false
                    actionListener?.showActionButton("Something went wrong. Please try again") { requestTokenizedPayment() }
                    logPaymentEvent(false)
                }

                is DataState.LOADING -> {
                    startTime = System.currentTimeMillis()
                    binding.progressBar1.isVisible = true
                }

                is DataState.SUCCESS -> {
                    binding.progressBar1.isVisible = false
                    val response = result.data as BkashTokenizedPaymentModel
                    // Flags 100 to 103 inclusive end the flow without a page: 101 hands over to
                    // onPayNow, while 100, 102 and 103 close the sheet and show the message, or
                    // "Payment Failed" when it is null.
                    if(response.flag in 100..103){
                        if(response.flag == 101) actionListener?.onPayNow()

                        else{
                            dismissSheet()
                            actionListener?.showError(response.message?:"Payment Failed")
                        }
                    } else {
                        // Any other flag loads the URL of the first data entry; an empty list, a
                        // null entry or a null URL leaves the WebView blank with the progress bar
                        // hidden.
                        response.data?.let {result ->
                            if (result.size>0)
                                result[0]?.bkashUrl?.let {binding.webview.loadUrl(it)}
                        }
                    }
                    // Runs for every SUCCESS, including the flags above that show an error.
                    logPaymentEvent(true)
                }
            }
        }

        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds; the behavior
        // is locked open so swipes inside the page do not move the sheet.
        val itemDialog = dialog as BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout?> = itemDialog.behavior
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.settings.useWideViewPort = true
        binding.webview.setInitialScale(1)
        binding.webview.settings.builtInZoomControls = true

        @Suppress("SetJavaScriptEnabled")
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        // Together with clearCache, this makes every page in the flow come from the network rather
        // than from earlier sessions.
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.clearCache(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                Log.d("webview", "onPageFinished  - "+url)
                // After a resource error, reload the page a limited number of times
                if (hasError && retryCount < 3) {
                    hasError = false
                    retryCount++
                    hasLoadError = false
                    Handler(requireActivity().mainLooper).postDelayed({ binding.webview.loadUrl(url) }, 3000L)
                } else if (hasLoadError) {
                    // When there was no retry pass, a main-frame failure while offline shows a
                    // button that reloads the same URL; when the device is online nothing more is
                    // done.
                    if (!AppStatus.isNetworkConnected(requireContext())) {
                        actionListener?.showActionButton("No internet connection. Please try again.") { binding.webview.loadUrl(url) }
                    }
                }
                CookieSyncManager.getInstance().sync()
                binding.progressBar1.isVisible = false
                // The callback page was hidden in onPageStarted and its content is read back here
                // instead; the script wraps the html element's innerHTML in html tags.
                if(url.contains("tokenized_callback_url")){
                    view.evaluateJavascript("'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'") { value ->
                        val html = try {
                            // evaluateJavascript returns its result JSON-encoded, so JSONTokener
                            // turns the quoted string back into plain HTML; a non-string result
                            // such as null becomes null and nothing is processed.
                            JSONTokener(value).nextValue() as? String
                        } catch (e: JSONException) {
                            null
                        }
                        html?.let { LoadListener().processHTML(it) }
                    }
                }

                try {
                eventBundle = Bundle()
                Timber.d("BKASHPAYMENTURL_onPageFinished_URL: $url")
                val bkashUrlResult  = url.replace("https://","")
                if (bkashUrlResult.length >= 100) eventBundle?.putString("bkash_url",bkashUrlResult.substring(0, 100))
                else eventBundle?.putString("bkash_url",bkashUrlResult)

                // Elapsed milliseconds are divided by 1000.0, so a 2500 ms load is stored as
                // "2.5".
                eventBundle?.putString("loading_time",( (System.currentTimeMillis()-loadStartTime) / 1000.0).toString())
                eventBundle?.putString("engagement_id",Data.cEngagementId)
                eventBundle?.putString("retryCount",retryCount.toString())
            } catch (e: Exception) {
                Utils.logError(e)
            }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("webview", "onPageStarted"    )

                hasError = false
                hasLoadError = false
                loadStartTime = System.currentTimeMillis()
                Timber.d("BKASHPAYMENTURL_onPageStarted_URL: $url")
                if(url.contains("tokenized_callback_url")) view.isVisible = false
                binding.progressBar1.isVisible = true

                try {
                eventBundle = Bundle()
                Timber.d("BKASHPAYMENTURL_onPageFinished_URL: $url")
                val bkashUrlResult  = url.replace("https://","")
                if (bkashUrlResult.length >= 100) eventBundle?.putString("bkash_url",bkashUrlResult.substring(0, 100))
                else eventBundle?.putString("bkash_url",bkashUrlResult)

                eventBundle?.putString("engagement_id",Data.cEngagementId)
                val connectivityManager =
                    requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                eventBundle?.putString("bandwidth",connectivityManager.activeNetworkInfo?.subtypeName)
            } catch (e: Exception) {
                Utils.logError(e)
            }
            }

            // Runs only on API 23 and up and reports errors for any resource; the super call
            // forwards main-frame errors to the older callback below, which then also sets
            // hasLoadError.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                    Log.d("webview", "onReceivedError ")

                hasError = true

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("webview", "shouldOverrideUrlLoading")

                view.loadUrl(url)
                return false
            }
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int,description: String,failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.d("webview", "onReceivedError 2 : "+errorCode+" , description - "+description)

                hasLoadError = true
            }
        }

        // Called last, after the WebView clients are installed, so a URL returned by the request
        // loads into a fully configured view.
        requestTokenizedPayment()

    }

    /**
     * Used both for the first request and for every retry button; amount is sent as its Double
     * text, so 500 becomes "500.0".
     */
    fun requestTokenizedPayment(){
        val accessToken = Utils.getAccessToken(requireContext())
        val body = BkashTokenizedBody(accessToken,engagement_id = Data.cEngagementId,amount.toString())
        viewModel.bkashTokenizedPayment(body)
    }

    /**
     * Called directly from the evaluateJavascript callback in onPageFinished with the callback
     * page's HTML.
     */
    inner class LoadListener {

        @JavascriptInterface
        fun processHTML(html: String?) {
            val document = Jsoup.parse(html)
            val body = document.body()
            // The body text must be a JSON object with flag, message and data; a missing key or
            // non-JSON text throws JSONException, which is logged without any listener callback.
            val strJson = body.text()

            try {
                val json = JSONObject(strJson)
                val flag = json.getInt("flag")
                val message = json.getString("message")
                val data = json.getJSONArray("data")

                // Only a first data entry whose isPaymentSuccessful is 1 sets the shared flag, and
                // nothing here resets it to 0.
                if(data.length()>0 && data.getJSONObject(0).has("isPaymentSuccessful") &&data.getJSONObject(0).getInt("isPaymentSuccessful") == 1){
                    Data.isPaymentSuccessful = 1
                }

                // Flag 101 passes control to onPayNow with the sheet still open; 100 and 103 close
                // the sheet and report the message as a selected method.
                if(flag == 100 || flag == 101 || flag == 103){
                    Log.d("BKASH_WEB_OUT", "flag: 100 101 103? :$flag")
                    if(flag==101){
                        Log.d("BKASH_WEB_OUT", "flag: 101? :$flag")
                        actionListener?.onPayNow()
                    } else {
                        Log.d("BKASH_WEB_OUT", "flag: 100 103? :$flag")
                        dismissSheet()
                        actionListener?.onPaymentMethodSelected(message,PaymentMethod.BKASH)
                    }
                     return
                }
                // Only flag 143 is treated as a finished payment; any other flag, including 102,
                // leaves the sheet open with no callback.
                if (flag == 143) {
                    Log.d("BKASH_WEB_OUT", "flag: not 100 101 103? :$flag")

                    try {
                        val events = HashMap<String, Any>()
                        events["is_payment_successful"] = Data.isPaymentSuccessful
                        events["flag"] = flag

                        (activity?.application as CustomerApp).cleverTapApi?.pushEvent(
                            "BKASH_PAYMENT",
                            events
                        )

                        val chargedDetails = HashMap<String, Any>()
                        // toInt truncates, so an amount of 99.75 is reported as 99.
                        chargedDetails["Amount"] = amount.toInt()
                        chargedDetails["Payment Mode"] = "bKash"
                        chargedDetails["Charged ID"] = Data.cEngagementId

                        val chargedItemDetails = HashMap<String, Any>()
                        chargedItemDetails["ServiceType"] = serviceType
                        val eachItem: ArrayList<HashMap<String, Any>> = ArrayList()
                        eachItem.add(chargedItemDetails)

                        (activity?.application as CustomerApp).cleverTapApi?.pushChargedEvent(
                            chargedDetails,
                            eachItem
                        )
                    }catch (e:Exception){
                        // Any exception from building or pushing the analytics events is logged,
                        // so the dismissal and result callback below still run.
                        Utils.logError(e)
                    }
                    dismissSheet()
                    actionListener?.onPaymentResult(true, message,PaymentMethod.BKASH)
                }

            } catch (e: JSONException) {
                Log.d("BKASH_WEB_OUT", "error: $e")

                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a new eventBundle from the start time of the last LOADING state and the current time,
     * replacing whatever the WebView callbacks stored.
     */
    private fun logPaymentEvent(isSuccess: Boolean) {
        try{
            eventBundle = Bundle()
            eventBundle?.putString("start", startTime.toString())
            eventBundle?.putString("end", System.currentTimeMillis().toString())
            eventBundle?.putString("engagement_id", Data.cEngagementId)
            eventBundle?.putString("isSuccess", isSuccess.toString())
        }catch (e:Exception){
            Utils.logError(e)
        }
    }

    private fun applyStyle(themeResId: Int) {
        setStyle(STYLE_NORMAL, themeResId)
    }
    private fun dismissSheet(){
        dismiss()
    }
}
