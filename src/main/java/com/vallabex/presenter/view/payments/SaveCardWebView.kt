/*
 * Shows a card-saving web page whose URL comes from the "eblweburl" extra, and watches each page
 * URL for a transaction-complete or transaction-cancel marker. When a marker appears, the page
 * HTML is pulled out with JavaScript, its body text is parsed as JSON, and a bottom sheet shows
 * either the error or the success message; the success path first pushes a CARD_SAVED event.
 * Confirming the sheet either opens PaymentInfoActivity or, when the caller set
 * "shouldSetDefaultPayment", fetches payment methods, makes the card flagged 1 the default and
 * then opens MapScreenActivity. Most failure branches end in restartAppWithSplash. A connectivity
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.databinding.ActivitySaveCardWebViewBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hideView
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.maps.MapScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.Jsoup
import timber.log.Timber
import java.util.HashMap

@AndroidEntryPoint
class SaveCardWebView : Hilt_SaveCardWebView() {
    private val viewModel: PaymentsIntoViewModel by viewModels()

    /**
     * Public alias of the private delegate, so the companion's pushCardSavedEvent and the
     * bottom-sheet listener can reach the same view model instance.
     */
    val paymentsViewModel: PaymentsIntoViewModel
        get() = viewModel

    private lateinit var binding: ActivitySaveCardWebViewBinding
    /**
     * Assigned in onCreate and unregistered in onDestroy, so onDestroy depends on onCreate having
     * reached the registration.
     */
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    /**
     * Called only from the payment-methods success branch. The outcome of the request arrives
     * through the defaultCardState observer. sendPaymentSwitchEvent fires as soon as the request
     * is issued, before any result is known. When offline, the app restarts instead.
     */
    fun makeCardDefault(cardId: String, cardType: String) {
        if (AppStatus.isNetworkConnected(applicationContext)) {
            val body = MakeDefaultCardBody(cardId, Utils.getAccessToken(this), Data.cEngagementId)
            paymentsViewModel.makeDefaultCard(body, cardType)
            sendPaymentSwitchEvent(cardType)
        } else {
            restartAppWithSplash()
        }
    }
    override fun getLogoImageView(): ImageView? =
        null

    override fun setupView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("SaveCardWebView", "Called")
        binding = ActivitySaveCardWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The receiver is given the snack view from this layout, which it can use to report
        // connectivity changes.
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)

        // This state only changes after listPaymentMethods is called from the sheet's onActionJ,
        // so this branch runs only on the shouldSetDefaultPayment path.
        paymentsViewModel.paymentMethodsState.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    showProgressDialog("loading..")
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    // Becomes true only when makeCardDefault is actually called. It stays false if
                    // no card has flag 1 or if that card's cardType is null, and both cases
                    // restart the app.
                    var isSuccess = false
                    val paymentMethods = it.data as AvailablePaymentMethods
                    try {
                        if (paymentMethods.error == null) {
                            val defaultPaymentMethod =
                                paymentMethods.listCreditCards?.firstOrNull { fP -> fP.paymentTypeFlag == 1 }
                            if (defaultPaymentMethod != null) {
                                // Stored only when a flagged card exists and isPaymentAvailable is
                                // non-null.
                                paymentMethods.isPaymentAvailable?.let { bl ->
                                    paymentsViewModel.putInt(bl, "IS_PAYMENT_AVAILABLE")
                                }
                                defaultPaymentMethod.cardType?.let { cT ->
                                    isSuccess = true
                                    makeCardDefault(defaultPaymentMethod.id.toString(), cT)
                                }
                            }
                            if (!isSuccess) {
                                restartAppWithSplash()
                            }
                        } else {
                            restartAppWithSplash()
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
        // Carries the result of makeDefaultCard, which is started in makeCardDefault.
        paymentsViewModel.defaultCardState.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    showProgressDialog("loading..")
                }

                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val response = it.data as ResponseBody
                    try {
                        // The body is read as a string and parsed as JSON. Text that is not JSON
                        // throws, and the catch below restarts the app. A missing or JSON-null
                        // "error" key counts as success.
                        val jObjError = JSONObject(response.string())
                        if (!jObjError.isNull("error")) {
                            restartAppWithSplash()
                        } else {
                            (application as CustomerApp).setPaymentMethod("1")
                            startActivity(
                                Intent(
                                    this@SaveCardWebView,
                                    MapScreenActivity::class.java
                                )
                            )
                            overridePendingTransition(
                                2130772030,
                                2130772031
                            )
                            // Finishing removes this screen from the back stack after the map
                            // screen is launched.
                            finish()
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
        // Mirrors the page load progress (0–100) onto the progress bar.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressbarWebView.progress = newProgress
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The script result in the callback below arrives as a JSON-encoded string
                // literal. JSONTokener.nextValue decodes it to plain HTML. Any non-String result,
                // such as null, is skipped by the safe cast, and malformed JSON is caught.
                super.onPageFinished(view, url)
                // Hands the page HTML to LoadListener.processHTML once the transaction ends
                if (url.contains("ebl_transaction_complete") || url.contains("ebl_transaction_cancel")) view.evaluateJavascript(
                    "(function(){return '<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>';})();"
                ) { value ->
                    try {
                        (JSONTokener(value).nextValue() as? String)?.let { html ->
                            LoadListener().processHTML(html)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // Runs on every finished page, not only the final one, so the bar hides between
                // redirects too.
                binding.progressbarWebView.hideView()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.tag("EBL_SAVE_LINK").d(url)
                // Hides the web view once a result URL starts loading, so the result page whose
                // body is read as JSON is not displayed.
                if (url.contains("ebl_transaction_complete") || url.contains("ebl_transaction_cancel")) {
                    binding.webView.visibility = View.GONE
                }
                // Shown again at the start of every load and hidden in onPageFinished.
                binding.progressbarWebView.visibility = View.VISIBLE
            }
        }
        // JavaScript must be on for the evaluateJavascript call in onPageFinished to return the
        // page HTML.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        // Together with the wide viewport, an initial scale of 1 starts the page zoomed out as far
        // as the WebView allows.
        binding.webView.setInitialScale(1)
        binding.webView.settings.builtInZoomControls = true
        // The URL must be passed in the "eblweburl" extra.
        val url = intent.getStringExtra("eblweburl")
        binding.webView.loadUrl(url!!)
    }

    /**
     * Declared inner so it can use the activity's intent, view model and supportFragmentManager.
     */
    inner class LoadListener {
        @JavascriptInterface
        fun processHTML(html: String?) {
            val doc = Jsoup.parse(html)
            // The body text drops all tags, so a body holding only a JSON object yields that
            // object as text.
            val link = doc.body()
            try {
                Log.d("CARD_SAVE_HTML", "processHTML: " + link.text())
                // If the text is not JSON, the JSONException is caught below and no sheet is
                // shown.
                val jsonObject = JSONObject(link.text())
                val activity = this@SaveCardWebView
                // If an "error" key is present, its text is shown. Otherwise card_brand, card_id
                // and message are all required, and a missing one throws before any sheet appears.
                // For example, {"message":"Saved","card_brand":"VISA","card_id":"12"} pushes the
                // event with VISA and 12 and shows "Saved".
                val msgText: String =
                    if (jsonObject.has("error")) jsonObject.getString("error") else {
                        pushCardSavedEvent(
                            this@SaveCardWebView,
                            jsonObject.getString("card_brand"), jsonObject.getString("card_id")
                        )
                        jsonObject.getString("message")
                    }
                // The sheet shows the message with a single "OK" label. In this listener, only
                // onActionJ has a body.
                val bottomSheetDialog = BottomSheetDialogMaster(
                    BottomSheetType.TYPE_TWO(
                        msgText, null,
                        "OK", null
                    ), object : BottomSheetActionListener {
                        override fun onActionB() {

                        }

                        override fun onActionC() {

                        }

                        override fun onActionD() {
                        }

                        override fun onActionF() {
                        }

                        override fun onActionG() {
                        }

                        override fun onActionH() {
                        }

                        override fun onActionI() {
                        }
                        override fun onActionJ() {
                            // Both the extra and its true value are required; a missing or false
                            // extra takes the plain PaymentInfoActivity path.
                            if (intent != null && intent.hasExtra("shouldSetDefaultPayment") &&
                                intent.extras!!.getBoolean("shouldSetDefaultPayment")
                            ) {
                                // When online, the flow continues in the paymentMethodsState
                                // observer. When offline, it falls back to the same navigation as
                                // the else branch, without setting a default.
                                if (AppStatus.isNetworkConnected(activity)) {
                                    activity.paymentsViewModel.listPaymentMethods(
                                        Utils.getAccessToken(
                                            this@SaveCardWebView
                                        )
                                    )
                                } else {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            PaymentInfoActivity::class.java
                                        )
                                    )
                                    activity.finish()
                                    activity.overridePendingTransition(
                                        2130772029,
                                        2130772032
                                    )
                                }
                            } else {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        PaymentInfoActivity::class.java
                                    )
                                )
                                activity.finish()
                                activity.overridePendingTransition(
                                    2130772029,
                                    2130772032
                                )
                            }
                        }

                        override fun onActionK() {
                        }

                        override fun onActionL() {
                        }

                        override fun onTextAction(text: String) {

                        }

                        override fun onValueAction(value: String) {

                        }

                        override fun onActionO() {
                        }
                    }, paymentsViewModel
                )
                // The sheet cannot be dismissed by back or outside taps, so the flow only
                // continues through its listener.
                bottomSheetDialog.isCancelable = false
                bottomSheetDialog.show(
                    supportFragmentManager,
                    "TAG"
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver)
    }

    companion object {
        const val INITIAL_CODE = 0

        /**
         * Builds an attribute map with the card brand, the stored user id and the card id, then
         * pushes a "CARD_SAVED" event. Nothing is sent if cleverTapApi is null. Any exception is
         * logged through Utils.logError, so a failure here does not stop the bottom sheet from
         * being shown.
         */
        fun pushCardSavedEvent(
            activity: SaveCardWebView,
            brand: String,
            cardId: String
        ) {
            try {
                val clatAttributeMap =
                    HashMap<String, Any>()
                clatAttributeMap["card_brand"] = brand
                // Read from the view model under "android_customer_user_id", with -1 passed as the
                // first argument.
                clatAttributeMap["user_id"] =
                    activity.paymentsViewModel.getInt(-1, "android_customer_user_id")
                clatAttributeMap["card_id"] = cardId
                (activity.application as CustomerApp).cleverTapApi?.pushEvent(
                    "CARD_SAVED", clatAttributeMap
                )
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }
    }
}
