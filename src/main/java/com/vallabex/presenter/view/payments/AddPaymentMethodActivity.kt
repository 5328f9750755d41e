/*
 * Routes taps on the three add-payment rows through one listener class. A wallet tap opens its
 * linking page and closes this screen. A card tap asks the view model for a page, and the answer
 * comes back through eblCardSaveResult. That answer either opens SaveCardWebView with the URL or
 * shows an alert. A progress dialog shows while the request loads and is dismissed on every other
 * state.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityAddPaymentMethodBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.viewmodel.payments.AddPaymentMethodViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Adds a payment method from the payments screen: links a bKash or Nagad wallet (each offered only
 * while none is saved) or saves a card through the bank's page.
 */
@AndroidEntryPoint
class AddPaymentMethodActivity : Hilt_AddPaymentMethodActivity() {
    private val viewModel: AddPaymentMethodViewModel by viewModels()
    /**
     * Set in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ActivityAddPaymentMethodBinding

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    /**
     * The base activity gets the toolbar back icon as its logo view.
     */
    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { finish() }
        // A missing extra counts as false, so a caller that passes neither extra shows both wallet
        // rows.
        if (intent.getBooleanExtra("BKASH_ALREADY_SAVED", false)) binding.addBkash.visibility = View.GONE
        if (intent.getBooleanExtra("NAGAD_ALREADY_SAVED", false)) binding.addNagad.visibility = View.GONE
        // All three rows use one listener class, told apart by the number passed along with this
        // activity.
        binding.addCard.setOnClickListener(AddPaymentMethodClickListener(this, 0))
        binding.addBkash.setOnClickListener(AddPaymentMethodClickListener(this, 1))
        binding.addNagad.setOnClickListener(AddPaymentMethodClickListener(this, 3))
        viewModel.eblCardSaveResult.observe(this) { state ->
            when (state) {
                is DataState.LOADING -> showProgressDialog(getString(R.string.please_wait))
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val url = state.data.url
                    // An answer without a URL becomes an alert with the error text, or with the
                    // message when there is no error.
                    if (url.isNullOrEmpty()) showAlertPopup("", state.data.error ?: state.data.message)
                    else startActivity(Intent(this, SaveCardWebView::class.java).putExtra("eblweburl", url))
                }
                is DataState.FAILURE -> { dismissProgressDialog(); showAlertPopup(state.tittle, state.error) }
                is DataState.EXCEPTION -> { dismissProgressDialog(); showAlertPopup("", state.error) }
            }
        }
    }

    fun addBkash(view: View?) {
        startActivity(Intent(this, BkashAddWebView::class.java))
        // Finishing here means that leaving the linking page does not come back to this screen.
        finish()
    }

    fun addNagad(view: View?) {
        startActivity(Intent(this, NagadAddWebView::class.java))
        finish()
    }

    /** Asks the bank for a card-saving page; the answer opens it in SaveCardWebView. */
    fun addDebitCreditCard(view: View?) {
        // The answer lands in the eblCardSaveResult observer set up in onCreate.
        viewModel.saveEblCardAddPaymentMethodActivity(Utils.getAccessToken(this))
    }
}
