/*
 * Shows the bKash terms screen and, when the add button is tapped, opens BkashAddWebView,
 * forwarding a default-payment flag when this screen was launched with extras. A
 * NetworkChangeReceiver bound to the snackbar view listens for connectivity broadcasts from
 * onCreate until onDestroy, so the register and unregister calls must stay paired across those two
 * callbacks.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vallabex.R
import com.vallabex.databinding.ActivityBkashTermsBinding
import com.vallabex.domain.utils.NetworkChangeReceiver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BkashTermsActivity : Hilt_BkashTermsActivity() {
    lateinit var binding: ActivityBkashTermsBinding

    companion object {
        const val defaultCode = 0
    }

    lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.bkash_terms_app_bar_title)
    }

    /**
     * Hands the toolbar back icon to the base class as its logo view.
     */
    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    fun addBkashAcc(view: View) {
        // Bundle.getBoolean returns false, not null, for a missing key, so this is null only when
        // the intent has no extras at all; any extras lead to the launch that passes the flag as
        // true.
        if (intent.extras?.getBoolean("shouldSetDefaultPayment") != null) {
            val newIntent = Intent(this, BkashAddWebView::class.java)
            newIntent.putExtra("shouldSetDefaultPayment", true)
            startActivity(newIntent)
        } else {
            startActivity(Intent(this, BkashAddWebView::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before the receiver is built, because the receiver is handed
        // binding.snackNetSplash.
        binding = ActivityBkashTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)
        binding.addBkashButton.setOnClickListener { addBkashAcc(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }
}
