/*
 * Shows the wallet balance and an embedded video page. onCreate registers a connectivity receiver,
 * observes the view model's wallet history state, sets up the WebView with an inline iframe, and
 * then asks for the wallet history only when the device is online. The companion walletAmount
 * holds the balance from the last successful response. It is written to the text view on create,
 * on each success and in onResume, so a new instance starts from the previous value. The loading
 * state shows a progress dialog that every other state dismisses. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.vallabex.presenter.view.drawer_menu.wallet

import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.vallabex.R
import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.databinding.ActivityWalletBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.viewmodel.WalletViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale

@AndroidEntryPoint
class WalletActivity : Hilt_WalletActivity() {
    private val tag = WalletActivity::class.java.simpleName
    lateinit var binding: ActivityWalletBinding
    lateinit var networkReceiver: NetworkChangeReceiver
    private val viewModel: WalletViewModel by viewModels()
    companion object {
        // The companion value outlives each activity instance, so a new screen shows the last
        // known balance until its own request succeeds. It is 0.0 before any success.
        var walletAmount : Double  = 0.0
    }

    override fun setupView() {
        binding.toolbar.titleText.text = getString(2131952299)
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)

        networkReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        // Registered here and unregistered in onDestroy, so the pair spans the activity's whole
        // life.
        this.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        viewModel.walletHistoryState.observe(this, Observer { dataState ->
            when (dataState) {
                is DataState.LOADING -> {
                    Timber.d("$tag - LOADING")
                    showProgressDialog(resources.getString(R.string.loading))

                }
                is DataState.SUCCESS<*> -> {
                    Timber.d("$tag - SUCCESS")
                    dismissProgressDialog()
                    val res = dataState.data as WalletHistoryR2
                    try {
                        if (res.error != null)
                            // The check is reversed from a usual contains: the lowercased error
                            // must be a substring of the fixed phrase, ignoring case. So "Session
                            // has been expired." logs out, while a message with extra words shows
                            // an alert instead.
                            res.error?.let { error ->
                                when {
                                    "your session has been expired."
                                        .contains(error.lowercase(Locale.getDefault()), true) -> logoutAndResetUrls()
                                    else -> showAlertPopup("", error)
                                }
                            }
                        else {
                            // A null amount keeps the previously stored balance, which is then
                            // shown again below.
                            res.walletAmount?.let {
                                walletAmount = it.toDouble()
                            }
                            // toInt truncates toward zero, so a balance of 12.75 shows "12".
                            binding.walletAmountText.text = walletAmount.toInt().toString()

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is DataState.FAILURE -> {
                    Timber.d("$tag - FAILURE: ${dataState.code}")
                    dismissProgressDialog()
                }

                is DataState.EXCEPTION -> {
                    dataState.exception.printStackTrace()
                    Timber.d("$tag - EXCEPTION : ${dataState.exception.localizedMessage}")
                    dismissProgressDialog()
                }
            }
        })
        // The wide viewport at scale 1, zoom controls, JavaScript and DOM storage let the embedded
        // iframe player run and be resized inside the view.
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.settings.setUseWideViewPort(true);
        binding.webView.setInitialScale(1);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

            }
        })
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true)

        CookieManager.getInstance().setAcceptCookie(true)
        val advertForm =
            "<iframe width=\"1033\" height=\"581\" src=\"https://www.youtube.com/embed/7T5Lw_eZCcI?rel=0\" title=\"Tutorial on How to request for a EXAMPLE ride and pay through ExampleMiles\" frameborder=\"0\" allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share\" referrerpolicy=\"strict-origin-when-cross-origin\" allowfullscreen></iframe>"
        // The HTML string is loaded directly rather than a URL, and the iframe inside it then
        // fetches the video page itself.
        binding.webView.loadData(advertForm, "text/html", "utf-8")

        binding.walletAmountText.text = walletAmount.toInt().toString()
        // Only the request needs the network, because the stored balance was already shown on the
        // line above.
        if (AppStatus.isNetworkConnected(this)) {
            viewModel.walletHistory(
                Utils.getAccessToken(this@WalletActivity)
            )
        } else {
            showAlertPopup("", "Check your internet connection.")
        }
        binding.addMoneyBtn.setOnClickListener { }
    }
    override fun onResume() {
        super.onResume()
        // Rewrites the text from the shared value each time the screen returns, so a balance
        // stored elsewhere meanwhile appears.
        binding.walletAmountText.text = walletAmount.toInt().toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkReceiver)
    }
}
