/*
 * Links a bKash account through a WebView and then makes bKash the default payment method.
 * onCreate registers three LiveData observers and then requests the add-account step. That step
 * either ends at once with flag 100, 101 or 103, or supplies a bKash URL that is loaded in the
 * WebView. When the agreement callback page finishes loading, injected JavaScript passes the page
 * HTML to LoadListener, which reads a JSON result and shows a popup whose action goes to
 * BkashAddWebViewClickListener. The payment-method and default-card observers pick the card with
 * flag -3, make it the default and open MapScreenActivity, and any error restarts the app from the
 * splash screen.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.data.networkPojo.BkashAddAccModel
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.databinding.ActivityBkashAddWebViewBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.PushFlags
import com.vallabex.presenter.view.maps.MapScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@AndroidEntryPoint
class BkashAddWebView : Hilt_BkashAddWebView() {

    /**
     * Inflated in onCreate before any observer can fire; being lateinit, any access before that
     * point throws.
     */
    lateinit var binding: ActivityBkashAddWebViewBinding
    /**
     * Holds the "redirectUri" query parameter from the first started page that has one; it stays
     * null while no started URL carries the parameter or while parsing fails.
     */
    private var redirectUri: String? = null
    val viewModel: PaymentsIntoViewModel by viewModels()

    override fun setupView() {

    }

    override fun getLogoImageView(): ImageView? {
        return null
    }

    /**
     * With no network the app restarts instead of sending the request. The switch event is sent as
     * soon as the request starts, not after defaultCardState reports success.
     */
    private fun makeDefaultCard(cardId:String,cardType:String){
        if (!AppStatus.isNetworkConnected(applicationContext)){
            restartAppWithSplash()
            return
        }
        val defaultCardBody = MakeDefaultCardBody(
            cardId,
            Utils.getAccessToken(this),
            Data.cEngagementId)
        viewModel.makeDefaultCard(defaultCardBody,cardType)
        sendPaymentSwitchEvent(cardType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBkashAddWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays visible until the add-account result arrives or a page finishes loading.
        binding.progressBar.visibility = View.VISIBLE

        viewModel.paymentMethodsState.observe(this) { it ->
            when(it){
                is DataState.LOADING -> {
                    showProgressDialog("loading..")
                }
                is DataState.SUCCESS -> {

                    dismissProgressDialog()
                    val availablePaymentMethods = it.data as AvailablePaymentMethods
                    try {
                        if (availablePaymentMethods.error == null){

                            // Stays false when no card has flag -3 or that card's cardType is
                            // null, and both cases restart the app.
                            var cardMade = false
                            // -3 marks the bKash payment method
                            val card4payment = availablePaymentMethods.listCreditCards?.firstOrNull { card -> card.paymentTypeFlag == -3 }
                            if (card4payment != null){

                                // Stores isPaymentAvailable, or 0 when it is null, before the
                                // default-card request is sent.
                                viewModel.putInt(availablePaymentMethods.isPaymentAvailable ?: 0, "IS_PAYMENT_AVAILABLE")

                                card4payment.cardType?.let {
                                    makeDefaultCard(card4payment.id.toString(),it)
                                    cardMade = true
                                }
                            }

                            if (!cardMade){
                                restartAppWithSplash()
                            }
                        }
                        else restartAppWithSplash()
                    }catch (e:Exception){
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


        viewModel.defaultCardState.observe(this){ b ->
            when(b){
                is DataState.LOADING -> {
                    showProgressDialog("loading..")
                }
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val response = b.data as ResponseBody
                    try {
                        // The body can be read only once; text that is not JSON throws and ends up
                        // in the catch below.
                        val jsonObject1 = JSONObject(response.string())

                        // isNull is true both when "error" is missing and when it holds JSON null,
                        // so either one counts as success.
                        if (jsonObject1.isNull("error")){

                            (application as CustomerApp).setPaymentMethod("-3")
                            Data.onPauseTime = 0
                            startActivity(Intent(this, MapScreenActivity::class.java))
                            overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            // Finishing removes this screen, so Back from the map does not return
                            // to the bKash flow.
                            finish()

                        }else {
                            restartAppWithSplash()
                        }
                    }catch (e:Exception){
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

        viewModel.bkashAddAccountState.observe(this){
            when(it){
                is DataState.LOADING -> {}
                is DataState.FAILURE -> {
                    binding.progressBar.visibility = View.GONE
                }
                is DataState.EXCEPTION -> {
                    binding.progressBar.visibility = View.GONE
                }
                is DataState.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val addBkashAccModel = it.data as BkashAddAccModel
                    val flag = addBkashAccModel.flag
                    // Flags 100, 101 and 103 skip the web flow. 101 continues as it does after a
                    // successful link, while 100 and 103 show the server message with action code
                    // 3. Any other flag loads the bKash page.
                    if(flag == 100 || flag == 101 || flag == 103){
                        if (flag == 101) initiateRideRequest()
                        else {
                            showAlertPopupWithAction("", addBkashAccModel.message, BkashAddWebViewClickListener(this, 3))
                        }
                    }else {
                        binding.webView.webChromeClient = WebChromeClient()
                        binding.webView.settings.useWideViewPort = true
                        // An initial scale of 1 percent with a wide viewport makes the WebView
                        // zoom out to fit the page width.
                        binding.webView.setInitialScale(1)
                        binding.webView.settings.builtInZoomControls = true

                        binding.webView.webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                CookieSyncManager.getInstance().sync()
                                binding.progressBar.visibility = View.GONE
                                // Only on the callback page, the script wraps the document's html
                                // element in tags and passes it to HTMLOUT.processHTML. HTMLOUT is
                                // the LoadListener registered below.
                                if (url.contains("bkash_agreement_callback")) {
                                    view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                                }
                            }

                            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)

                                // Example: a first start on "...?redirectUri=X" stores X, and a
                                // later start on any URL that contains X hides the WebView.
                                // onPageFinished still extracts the HTML of that hidden page.
                                if (redirectUri != null) {
                                    if (url.contains(redirectUri!!)) {
                                        view.visibility = View.GONE
                                    }
                                } else {
                                    redirectUri = try {
                                        Uri.parse(url).getQueryParameter("redirectUri")
                                    } catch (e: Exception) {
                                        null
                                    }
                                }

                                binding.progressBar.visibility = View.VISIBLE
                            }

                            @Deprecated("Deprecated in Java")
                            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                                // Every navigation is loaded in this same WebView, so it never
                                // opens an external browser.
                                view.loadUrl(url)
                                return false
                            }
                        }


                        // JavaScript and the HTMLOUT bridge must be set before loadUrl, or the
                        // script injected on the callback page cannot reach processHTML.
                        binding.webView.settings.javaScriptEnabled = true
                        binding.webView.addJavascriptInterface(LoadListener(), "HTMLOUT")
                        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
                        binding.webView.settings.domStorageEnabled = true
                        binding.webView.settings.databaseEnabled = true
                        CookieManager.getInstance().setAcceptCookie(true)
                        val list = addBkashAccModel.data
                        // Only the first entry's bkashURL is used. A null or empty list, or a null
                        // URL, leaves the WebView blank with the progress bar hidden.
                        if (list != null && list.size > 0) {
                            val addBkashAccData = list[0]
                            addBkashAccData?.bkashURL?.let { bkashURLZ ->
                                binding.webView.loadUrl(bkashURLZ)
                            }
                        }
                    }
                }
            }
        }


        viewModel.bkashAddAccount(Utils.getAccessToken(this))
    }

    // Receives the page HTML from the WebView and reads the agreement result JSON from its body
    inner class LoadListener{
        @JavascriptInterface
        fun processHTML(html: String) = runOnUiThread {
            Timber.tag("BKASH_WEB_OUT").d("processHTML: $html")
            val doc = Jsoup.parse(html)
            val body = doc.body()
            Timber.tag("BKASH_WEB_OUT").d(" body text: %s", body.text())
            try {
                // The body text must be JSON with an int "flag" and a string "message". If it is
                // not JSON or a key is missing, a JSONException is thrown, only printed, and no
                // popup appears.
                val jsonObject = JSONObject(body.text())
                val flag = jsonObject.getInt("flag")
                val message = jsonObject.getString("message")

                // Success shows action 0 and logs an event, failed shows action 1 and cancelled
                // shows action 2. Any other flag shows nothing.
                if(flag != PushFlags.BKASH_AGREEMENT_SUCCESS.value) {
                    if(PushFlags.BKASH_AGREEMENT_FAILED.value == flag) {
                        showAlertPopupWithAction("Failed", message, BkashAddWebViewClickListener(this@BkashAddWebView, 1))
                    }else if(PushFlags.BKASH_AGREEMENT_CANCELLED.value == flag) {
                        showAlertPopupWithAction("Cancelled", message,BkashAddWebViewClickListener(this@BkashAddWebView, 2))
                    }
                }else {
                    showAlertPopupWithAction("Success", message, BkashAddWebViewClickListener(this@BkashAddWebView, 0))

                    // An error while building or sending the event is only logged, so the success
                    // popup already shown stays in place.
                    try {
                        val dataMap = java.util.HashMap<String, Any?>()
                        dataMap["user_id"] = Data.customerId
                        pushCleverTapEventWithData("BKASH_SAVED", dataMap, null)
                    } catch (ex: Exception) {
                        Utils.logError(ex)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The account is linked already: as after linking, bKash becomes the default for the ride when
     * the caller asked for that, else payment info opens.
     */
    fun initiateRideRequest() {
        // Calls the click listener with action 0 directly, which takes the same path as confirming
        // the success popup. The WebView is passed as the clicked view.
        BkashAddWebViewClickListener(this, 0).onClick(binding.webView)
    }

    companion object {
        @JvmStatic
        fun openPaymentInfo(activity: BkashAddWebView) {
            val intent = Intent(activity, PaymentInfoActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
            activity.overridePendingTransition(
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
        }
    }

}
