/*
 * Opens the URL passed as special_url in a WebView with JavaScript and zoom enabled, and watches
 * navigation for two fixed success and error pages. When either page starts loading, the app is
 * restarted through restartAppWithSplash. A progress bar is shown on each page start and hidden on
 * each finish. The cache is bypassed on load and cleared after every page. A connectivity receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.vallabex.presenter.view.maps

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.vallabex.R
import com.vallabex.domain.utils.NetworkChangeReceiver

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialServiceWebView : Hilt_SpecialServiceWebView() {

    lateinit var webView: WebView
    var networkSnackText: TextView? = null
    lateinit var progressBar: ProgressBar
    var networkChangeReceiver: NetworkChangeReceiver? = null

    override fun getLogoImageView(): ImageView? = null

    override fun setupView() { }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.special_service_web_view_activity)
        networkSnackText = findViewById(R.id.networkSnackText)
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is created only when the layout has the snack text view.
        networkSnackText?.let { networkChangeReceiver = NetworkChangeReceiver(it) }
        registerReceiver(networkChangeReceiver, intentFilter)
        webView = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progress_bar)
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                try {
                    // Passing true also clears disk files. Any exception is swallowed so the
                    // finished page still shows.
                    view.clearCache(true)
                } catch (e: Exception) {
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.visibility = View.VISIBLE
                // This is an exact string comparison, so a query string or trailing slash on these
                // pages would not trigger the restart.
                if (url =="https://portal.example/pages/success" || url == "https://portal.example/pages/error")
                    restartAppWithSplash()
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        // Combined with the wide viewport, a scale of 1 percent starts fully zoomed out so the
        // page fits the screen width.
        webView.setInitialScale(1)
        webView.settings.builtInZoomControls = true
        try {
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } catch (e: Exception) {
        }
        webView.loadUrl(intent.getStringExtra("special_url")!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        networkChangeReceiver?.let { unregisterReceiver(it) }
    }
}
