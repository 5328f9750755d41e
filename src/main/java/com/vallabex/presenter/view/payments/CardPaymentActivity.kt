/*
 * Hosts a card-payment page in a WebView loaded from the eblweburl extra and waits for an in-app
 * broadcast that carries the result. When the page starts loading a URL containing ebl_v3_ipn, the
 * WebView is hidden behind a progress bar; myReceiver later hides the bar and picks a result
 * dialog from the payment code. myReceiver is registered in onResume and unregistered in onStop,
 * while the connectivity receiver lives from onCreate to onDestroy. binding must be set in
 * onCreate before either receiver uses it.
 */
package com.vallabex.presenter.view.payments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.vallabex.databinding.ActivityCardPaymentBinding
import com.vallabex.domain.utils.NetworkChangeReceiver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardPaymentActivity : Hilt_CardPaymentActivity() {
    lateinit var binding: ActivityCardPaymentBinding
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    companion object {
        /**
         * Fallback for a missing ebl_payment_code; it matches neither branch below, so such a
         * broadcast only hides the progress bar.
         */
        const val defaultCode = 0
    }

    val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.progressBar.visibility = View.GONE
            var statusMsg: String? = ""
            if (intent.hasExtra("ebl_payment_msg")) {
                statusMsg = intent.getStringExtra("ebl_payment_msg")
            }
            // Only 999 and 102 show a dialog: 999 passes true with listener argument 0, 102 passes
            // false with argument 1, and any other code shows nothing.
            when (intent.getIntExtra("ebl_payment_code", defaultCode)) {
                999 -> {
                    showPaymentResultDialog("Digital Payment By Card", statusMsg.orEmpty(), true, CardPaymentClickListener(this@CardPaymentActivity, 0))
                }
                102 -> {
                    showPaymentResultDialog("Digital Payment By Card", statusMsg.orEmpty(), false, CardPaymentClickListener(this@CardPaymentActivity, 1))
                }
            }
        }
    }
    override fun setupView() {

    }
    override fun getLogoImageView(): ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Show the progress bar instead of the page once the gateway reaches the IPN URL
                    if (url.contains("ebl_v3_ipn")) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.webView.visibility = View.GONE
                    }
                }
            }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        // Scale 1 together with a wide viewport makes the WebView zoom out so the page fits the
        // screen width.
        binding.webView.setInitialScale(1)
        binding.webView.settings.builtInZoomControls = true
        val ipnUrl = intent.getStringExtra("eblweburl")
        // A missing eblweburl extra throws here and ends onCreate.
        binding.webView.loadUrl(ipnUrl!!)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("payment_successful_ebl")
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(myReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }
}
