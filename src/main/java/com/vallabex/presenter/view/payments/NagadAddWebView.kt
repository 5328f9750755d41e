/*
 * Runs an in-app WebView flow that adds a payment account and then makes it the default payment
 * method, driven entirely by three LiveData states on PaymentsIntoViewModel that are observed in
 * onCreate. onCreate starts the request with the access token, and nagadAddAccountState either
 * ends the flow early for flags 100, 101 and 103 or configures the WebView and loads the first
 * returned URL. When a page whose URL contains nagad_payment_callback finishes, its HTML is pulled
 * out with evaluateJavascript and passed to LoadListener.processHTML, which reads a flag and a
 * message from the body text and shows a result popup. paymentMethodsState and defaultCardState
 * carry the later step: the account with payment type flag 5 is sent to makeDefaultCard, and a
 * reply with no error stores payment method "5" and opens MapScreenActivity. Most error paths in
 * those two observers end in restartAppWithSplash.
 */
package com.vallabex.presenter.view.payments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.databinding.ActivityNagadAddWebViewBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.PushFlags
import com.vallabex.presenter.view.maps.MapScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.Jsoup
import timber.log.Timber
import java.util.HashMap

@AndroidEntryPoint
class NagadAddWebView : Hilt_NagadAddWebView() {
    /**
     * Created lazily by the viewModels() delegate and scoped to this activity, so the same
     * instance and its LiveData are used by every observer below.
     */
    val viewModel: PaymentsIntoViewModel by viewModels()
    /**
     * Assigned in onCreate only after both child views are found; the observers and the WebView
     * client read it afterwards, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNagadAddWebViewBinding
    /**
     * Left empty; the layout, binding and observers are all built in onCreate.
     */
    override fun setupView() {

    }

    override fun getLogoImageView(): ImageView? {
        return null
    }

    /**
     * Inner class so it can call the activity's popup and event helpers. In this file it is never
     * registered with addJavascriptInterface; onPageFinished calls processHTML directly with the
     * page HTML.
     */
    inner class LoadListener {
        @JavascriptInterface
        fun processHTML(html: String) {
            Timber.tag("BKASH_WEB_OUT").i("processHTML: $html")
            // The callback page's body text is expected to be a JSON object such as
            // {"flag":…,"message":"…"}; wholeText keeps the body text as is, whitespace included,
            // before it is parsed.
            val document = Jsoup.parse(html)
            val documentData = document.body().wholeText()
            Timber.tag("BKASH_WEB_OUT").i(" body text: %s", documentData)
            val flag: Int
            val message: String
            // If the body is not JSON, or flag or message is missing, the error is logged and no
            // popup appears, while the WebView stays hidden because onPageStarted hid it for the
            // callback URL.
            try {
                val jsonObject = JSONObject(documentData)
                flag = jsonObject.getInt("flag")
                message = jsonObject.getString("message")
            } catch (e: JSONException) {
                Utils.logError(e)
                return
            }
            try {
                // Only three flag values get a popup; any other flag returns silently. The
                // listener's second argument is 0 here, 1 for failed, 2 for cancelled and 3 for
                // the account-state message in onCreate.
                if (flag == PushFlags.NAGAD_AGREEMENT_SUCCESS.value) {
                    showAlertPopupWithAction("Success",message, NagadAddWebViewClickListener(this@NagadAddWebView,0))

                    // Runs after the popup is requested, and its own try means an exception while
                    // building or sending the event is only logged.
                    try {
                        val eventData = HashMap<String, Any>()
                        eventData["user_id"] = Data.customerId
                        pushCleverTapEventWithData("NAGAD_SAVED", eventData, null)
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                } else if (flag == PushFlags.BKASH_AGREEMENT_FAILED.value) {
                    showAlertPopupWithAction("Failed",message, NagadAddWebViewClickListener(this@NagadAddWebView,1))

                } else if (flag == PushFlags.NAGAD_AGREEMENT_CANCELLED.value) {
                    showAlertPopupWithAction("Cancelled",message, NagadAddWebViewClickListener(this@NagadAddWebView,2))

                }
            } catch (e: JSONException) {
                Utils.logError(e)
            }
        }
    }

    /**
     * Only the request is made here; its result comes back through defaultCardState.
     * sendPaymentSwitchEvent fires as soon as the request is issued, before any reply. With no
     * network the app is restarted instead.
     */
    private fun makeDefaultCard(id: String, cardType: String) {
        if (AppStatus.isNetworkConnected(applicationContext)) {
            val body = MakeDefaultCardBody(
                id, Utils.getAccessToken(this@NagadAddWebView),
                Data.cEngagementId
            )
            viewModel.makeDefaultCard(body, cardType)
            sendPaymentSwitchEvent(cardType)
        } else
            restartAppWithSplash()
    }

    companion object {
        /**
         * Takes the activity as a parameter, so callers that hold only a reference to it can start
         * PaymentInfoActivity and close this screen. overridePendingTransition is called after
         * startActivity and finish, which is the order the platform requires.
         */
        fun openPaymentInfo(nagadAddWebView: NagadAddWebView) {
            val intent = Intent(nagadAddWebView, PaymentInfoActivity::class.java)
            nagadAddWebView.startActivity(intent)
            nagadAddWebView.finish()
            nagadAddWebView.overridePendingTransition(2130772029, R.anim.no_change)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and used directly as the content view; the lint check for a
        // null parent is suppressed for that reason.
        @SuppressLint("InflateParams") val root =
            layoutInflater.inflate(R.layout.activity_nagad_add_web_view, null, false)
        // Builds the binding by hand from the two child views, in the same way a generated bind()
        // does; a missing view ends in the NullPointerException at the bottom.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
        if (progressBar != null) {
            val webView = ViewBindings.findChildViewById<WebView>(root, R.id.webView)
            if (webView != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                binding = ActivityNagadAddWebViewBinding(root as ConstraintLayout, progressBar, webView)
                setContentView(root)

                // Stays visible until nagadAddAccountState delivers SUCCESS, FAILURE or EXCEPTION,
                // or a page finishes loading.
                binding.progressBar.visibility = View.VISIBLE

                // Any error field, no matching account, a null cardType or any exception while
                // handling the result sends the user back through restartAppWithSplash.
                viewModel.paymentMethodsState.observe(this) { it ->
                    when (it) {
                        is DataState.LOADING -> {
                            showProgressDialog("loading..")
                        }

                        is DataState.SUCCESS -> {
                            dismissProgressDialog()
                            try {
                                if (it.data.error != null) {
                                    restartAppWithSplash()
                                } else {
                                    // The Nagad account is the card entry with payment type flag 5
                                    val nagadCard = it.data.listCreditCards?.firstOrNull { cards -> cards.paymentTypeFlag == 5 }
                                    if (nagadCard != null) {
                                        // This inner it is the Int availability value, which
                                        // shadows the DataState; putInt takes the value first and
                                        // the key second.
                                        it.data.isPaymentAvailable?.let {
                                            viewModel.putInt(it, "IS_PAYMENT_AVAILABLE")
                                        }
                                        val cardType = nagadCard.cardType
                                        if (cardType != null)
                                            makeDefaultCard(
                                                nagadCard.id.toString(),
                                                cardType
                                            )
                                        else
                                            restartAppWithSplash()
                                    } else {
                                        restartAppWithSplash()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                restartAppWithSplash()
                            }
                        }
                        is DataState.FAILURE -> {
                            dismissProgressDialog()
                            restartAppWithSplash()
                        }
                        is DataState.EXCEPTION -> {
                            dismissProgressDialog()
                            restartAppWithSplash()
                        }
                    }
                }
                // Final step of the flow: a successful reply moves on to the map screen, and any
                // other outcome restarts the app.
                viewModel.defaultCardState.observe(this) {
                    when (it) {
                        is DataState.LOADING ->{
                            showProgressDialog("loading..")
                        }
                        is DataState.SUCCESS -> {
                            dismissProgressDialog()
                            try {
                                val jsonObject = JSONObject(it.data.string())
                                // org.json's isNull is true both when "error" is absent and when
                                // it is JSON null, so {"flag":…} with no error key takes the
                                // success path; a body that is not JSON throws and restarts.
                                if (jsonObject.isNull("error")) {
                                    val application = application as CustomerApp
                                    // Stored as "5", matching the paymentTypeFlag 5 used to pick
                                    // the account above.
                                    application.setPaymentMethod("5")
                                    Data.onPauseTime = 0
                                    val i = Intent(this@NagadAddWebView, MapScreenActivity::class.java)
                                    startActivity(i)
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                    finish()
                                } else {
                                    restartAppWithSplash()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                restartAppWithSplash()
                            }
                        }
                        is DataState.FAILURE ->{
                            dismissProgressDialog()
                            restartAppWithSplash()
                        }
                        is DataState.EXCEPTION -> {
                            dismissProgressDialog()
                            restartAppWithSplash()
                        }
                    }
                }
                // Response to the request made at the end of onCreate; this observer decides
                // whether the WebView is used at all.
                viewModel.nagadAddAccountState.observe(this) {
                    when (it) {
                        is DataState.LOADING -> {
                            showProgressDialog("loading..")
                        }

                        is DataState.SUCCESS -> {
                            dismissProgressDialog()
                            binding.progressBar.visibility = View.GONE
                            // Flags 100, 101 and 103 stop the flow without the WebView: 101 logs
                            // out, and 100 or 103 show the server message with listener code 3.
                            // Any other flag goes on to configure and load the page.
                            if (it.data.flag == 100 || it.data.flag == 101 || it.data.flag == 103){
                                if(it.data.flag == 101){
                                    logoutAndResetUrls()
                                }else{
                                    showAlertPopupWithAction("",it.data.message, NagadAddWebViewClickListener(this@NagadAddWebView,3))
                                }

                            }else{
                                binding.webView.webChromeClient = WebChromeClient()
                                binding.webView.settings.useWideViewPort = true
                                // Scale 1 is one percent, which WebView raises to its smallest
                                // allowed zoom, so with the wide viewport the page opens zoomed
                                // out to its full width.
                                binding.webView.setInitialScale(1)
                                binding.webView.settings.builtInZoomControls = true

                                // Local class that captures binding, so the progress bar can be
                                // toggled on each page load.
                                class HelloWebViewClient : WebViewClient() {
                                    override fun shouldOverrideUrlLoading(
                                        view: WebView,
                                        url: String
                                    ): Boolean {
                                        view.loadUrl(url)
                                        return false
                                    }

                                    override fun onPageStarted(
                                        view: WebView,
                                        url: String,
                                        favicon: Bitmap?
                                    ) {
                                        super.onPageStarted(view, url, favicon)
                                        Log.d("NAGAD_URL", "onPageStarted: $url")
                                        // Substring match anywhere in the URL, the query included.
                                        // The callback page is kept hidden and its body is read as
                                        // data in onPageFinished; any other URL makes the view
                                        // visible again.
                                        if (url.contains("nagad_payment_callback")) {
                                            view.visibility = View.GONE
                                        } else {
                                            view.visibility = View.VISIBLE
                                        }
                                        binding.progressBar.visibility = View.VISIBLE
                                    }

                                    override fun onPageFinished(view: WebView, url: String) {
                                        CookieSyncManager.getInstance().sync()
                                        binding.progressBar.visibility = View.GONE
                                        // Hand the callback page's HTML to LoadListener.processHTML
                                        if (url.contains("nagad_payment_callback")) {
                                            // innerHTML leaves out the html element's own tag, so
                                            // the script wraps it back in html tags before
                                            // returning it.
                                            view.evaluateJavascript(
                                                "'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'"
                                            ) { value ->
                                                val html = try {
                                                    // evaluateJavascript returns its result
                                                    // JSON-encoded, so a string comes back quoted and
                                                    // escaped, for example "\"<html>…</html>\"".
                                                    // nextValue decodes it, and a non-string result such
                                                    // as null becomes null through as?, so nothing is
                                                    // processed. The callback runs on the UI thread.
                                                    JSONTokener(value).nextValue() as? String
                                                } catch (e: JSONException) {
                                                    null
                                                }
                                                if (html != null) {
                                                    // A new instance is created for each callback;
                                                    // LoadListener holds no state.
                                                    LoadListener().processHTML(html)
                                                }
                                            }
                                        }
                                    }
                                }
                                binding.webView.webViewClient = HelloWebViewClient()
                                // These settings are applied before the loadUrl call below, so
                                // they already hold for the first page.
                                binding.webView.settings.javaScriptEnabled = true
                                binding.webView.settings.javaScriptCanOpenWindowsAutomatically =
                                    true
                                binding.webView.settings.domStorageEnabled = true
                                binding.webView.settings.databaseEnabled = true
                                CookieManager.getInstance().setAcceptCookie(true)

                                val accData = it.data.data
                                // Only the first entry's bkashURL is loaded. With a null or empty
                                // list (size 0 fails the > 0 test) or a null URL, nothing loads,
                                // and the progress bar has already been hidden.
                                if ((accData?.size ?: 0) > 0) {

                                    val bkashData = accData?.get(0)
                                    val nagadURL = bkashData?.bkashURL
                                    if(nagadURL != null){
                                        binding.webView.loadUrl(nagadURL)
                                    }
                                }
                            }

                        }

                        is DataState.FAILURE -> {
                            // Unlike the other two observers, failure here only clears the
                            // indicators; there is no restart and no retry.
                            dismissProgressDialog()
                            binding.progressBar.visibility = View.GONE
                        }

                        is DataState.EXCEPTION -> {
                            dismissProgressDialog()
                            binding.progressBar.visibility = View.GONE
                        }

                    }
                }
                val accessToken = Utils.getAccessToken(this)
                // Called on every onCreate, after all three observers are attached.
                viewModel.saveNagadAddPaymentMethodActivity(accessToken)
            } else {
                // Same message format as a generated binding's bind(), naming the missing view's
                // resource.
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.webView)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.progressBar)))
        }
    }
}
