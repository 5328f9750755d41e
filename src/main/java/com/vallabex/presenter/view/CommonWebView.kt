/*
 * Single-page browser activity. It reads the URL and title from the starting intent, shows a
 * progress bar while each page loads, and lets Back walk the page history before closing.
 */
package com.vallabex.presenter.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.vallabex.databinding.ActivityCommonWebViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the page at the "URL" extra inside the app (deep links, announcements, campaigns, card
 * payment pages); links on the page open in the same view.
 */
@AndroidEntryPoint
class CommonWebView : Hilt_CommonWebView() {
    lateinit var binding: ActivityCommonWebViewBinding

    override fun setupView() {
        // A missing title extra gives an empty title.
        binding.toolbar.titleText.text = intent.getStringExtra("toolbar_title").orEmpty()
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { onBackPressed() }
        // Script and DOM storage are enabled so pages that need scripts or web storage work.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Setting any WebViewClient keeps link navigation inside this view instead of handing it
        // to a browser app.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
            }
        }
        val url = intent.getStringExtra("URL")
        // Without a URL the screen closes at once.
        if (url.isNullOrEmpty()) finish() else binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back first steps through pages opened inside the view; only on the first page does it
        // leave the screen.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
