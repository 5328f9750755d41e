/*
 * Shows one saved payment method, chosen by the launching intent's extras, and lets the user
 * remove it. onCreate reads the card id, card type and payment type flag from the intent. It then
 * either fills a corporate panel with balance, usage, limit, email, validity and an animated usage
 * bar when the flag is 0, or shows the card name and logo. Either action button opens a
 * confirmation sheet that calls the view model's delete API. The observer on deleteCardResult
 * turns each result state into a progress dialog, an alert, a success sheet or a logout, and a
 * connectivity receiver lives from onCreate to onDestroy.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivityPaymentDetailsBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.hide
import com.vallabex.domain.utils.ui_helper.ProgressBarAnimation
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.viewmodel.payments.PaymentDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.Locale

@AndroidEntryPoint
class PaymentDetailsActivity : Hilt_PaymentDetailsActivity() {

    private lateinit var binding: ActivityPaymentDetailsBinding
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    internal val viewModel: PaymentDetailsViewModel by viewModels()
    /**
     * Built from the CARD_TYPE extra with a string template, so a missing extra becomes the text
     * "null" rather than a Kotlin null.
     */
    private var cardType: String? = null
    /**
     * The -1 defaults match the defaults given to getIntExtra. If an extra is absent, the flag
     * falls to the non-corporate branches and the id stays -1.
     */
    private var paymentTypeFlag = -1
    private var cardId = -1

    /**
     * The corporate fields are filled only when paymentTypeFlag equals defaultFlag; otherwise they
     * keep these zero or empty values.
     */
    private var corporateBalance: Double = 0.0
    private var corporateCreditLimit: Double = 0.0
    private var corporateUsage: Double = 0.0
    private var corporateValidity: String = ""
    private var corporateEmail: String = ""

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Reads paymentTypeFlag and cardType, which onCreate sets from the intent, so the mapped title
     * appears only after those fields are read. For example, flag -3 gives the bkash string, 0
     * gives corporate, 1 gives nagad, and any other value, -1 included, falls back to the card
     * type text.
     */
    override fun setupView() {
        binding.toolbar.titleText.text = when (paymentTypeFlag) {
            -3 -> getString(R.string.bkash)
            defaultFlag -> getString(R.string.corporate)
            1 -> getString(R.string.nagad)
            else -> cardType.orEmpty()
        }
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    /**
     * The sheet's text is the remove message with yes and no labels. Only onActionJ does work; the
     * other three callbacks are empty. The card id is sent as a string together with the stored
     * access token.
     */
    fun showBottomSheetDialogDeleteConfirmation() {
        BottomSheetDialogMaster(
            sheetType = BottomSheetType.TYPE_TWO(
                getString(R.string.remove_message),
                null,
                getString(R.string.yes),
                getString(R.string.no)
            ),
            actionListener = object : BottomSheetActionListener {
                override fun onTextAction(text: String) {}
                override fun onNegativeAction() {}
                override fun onValueAction(value: String) {}
                override fun onActionJ() {
                    // With no connection, the API is not called and a connection alert is shown
                    // instead.
                    if (AppStatus.isNetworkConnected(applicationContext))
                        viewModel.deleteCardApi(
                            cardId.toString(),
                            Utils.getAccessToken(this@PaymentDetailsActivity)
                        )
                    else showAlertPopup("", this@PaymentDetailsActivity.getString(R.string.com_connection))
                }
            },
            viewModel = viewModel
        ).show(supportFragmentManager, "TAG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // LOADING shows the progress dialog, and each of the other three states dismisses it
        // first. EXCEPTION and FAILURE show the same connection-lost text, and only EXCEPTION logs
        // the error.
        viewModel.deleteCardResult.observe(this) {
            when (it) {
                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                    Utils.logError(it.exception)
                }
                is DataState.FAILURE -> {
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                }
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    // Any exception while reading the result or building the dialogs ends in the
                    // same connection-lost popup.
                    try{
                        with(it.data) {
                            when {
                                // This branch is checked first, so when flag is 143 the message is
                                // shown in the sheet and never goes through the session check
                                // below. A null message is replaced by fallback text. The sheet is
                                // made non-cancelable, so leaving it takes the button, which opens
                                // PaymentInfoActivity, finishes this screen and applies the slide
                                // animations. When the flag is something else and the message is
                                // null, nothing is shown.
                                flag == 143 ->
                                    BottomSheetDialogMaster(
                                        sheetType = BottomSheetType.TYPE_TWO(
                                            message ?: "Error fetching data",
                                            null,
                                            getString(R.string.ok),
                                            null
                                        ),
                                        actionListener = object : BottomSheetActionListener {
                                            override fun onTextAction(text: String) {}
                                            override fun onNegativeAction() {}
                                            override fun onValueAction(value: String) {}
                                            override fun onActionJ() {
                                                startActivity(
                                                    Intent(
                                                        this@PaymentDetailsActivity,
                                                        PaymentInfoActivity::class.java
                                                    )
                                                )
                                                this@PaymentDetailsActivity.finish()
                                                overridePendingTransition(
                                                    R.anim.slide_in,
                                                    R.anim.slide_out
                                                )
                                            }
                                        },
                                        viewModel = viewModel
                                    ).also { dialog -> dialog.isCancelable = false }
                                        .show(supportFragmentManager, "TAG")

                                // The message is searched for the fixed phrase, so logout happens
                                // for any message that contains that phrase, even with extra
                                // wording around it.
                                message != null ->
                                    if (message.lowercase(Locale.getDefault()).contains(
                                            "your session has been expired.",
                                            ignoreCase = true
                                        )
                                    ) logoutAndResetUrls()
                                    else showAlertPopup("", message)

                                else -> {}
                            }
                        }
                    } catch (e: Exception){
                        showAlertPopup("", "Connection lost. Please try again later.")
                    }
                }
                is DataState.LOADING -> showProgressDialog(getString(R.string.loading))
            }
        }

        // The pattern keeps at most two fraction digits and rounds half-even, so 1234.567 becomes
        // "1234.57" before it is parsed back into a number.
        val format = DecimalFormat("##.##")

        // The receiver is given the snack text view before it is registered. It is unregistered in
        // onDestroy, and that pairing relies on this registration always running in onCreate.
        networkChangeReceiver = NetworkChangeReceiver().apply { snackTextView = binding.snackNetSplash }
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, filter)

        intent.apply {
            cardType = "${getStringExtra("CARD_TYPE")}"
            cardId = getIntExtra("CARD_ID", -1)
            paymentTypeFlag = getIntExtra("PAYMENT_TYPE_FLAG", -1)
            if (paymentTypeFlag == defaultFlag){
                // The corporate extras are read only for defaultFlag. A missing amount defaults to
                // 0.0, and missing validity or email text becomes "null" through the template.
                corporateBalance = Utils.parseBanglaNumber(format.format(getDoubleExtra("CORPORATE_BALANCE",0.0)))
                corporateCreditLimit = Utils.parseBanglaNumber(format.format(getDoubleExtra("CORPORATE_CREDIT_LIMIT",0.0)))
                corporateUsage = Utils.parseBanglaNumber(format.format(getDoubleExtra("CORPORATE_USAGE",0.0)))
                corporateValidity = "${getStringExtra("CORPORATE_VALIDITY")}"
                corporateEmail = "${getStringExtra("CORPORATE_EMAIL")}"
            }
        }

        // Only the image view and the flag are passed; the context and the text view are null.
        Utils.bindPaymentMethod(
            context = null,
            paymentMethodImage = binding.paymentImg,
            paymentMethodText = null,
            paymentMethod = paymentTypeFlag
        )
        binding.textView10.text = cardType

        // The two branches swap visibility. The corporate panel hides the card name and logo, and
        // any other flag hides the panel and shows them.
        when (paymentTypeFlag){
            defaultFlag -> {
                binding.corporateDetails.corporateDetailsDialogCL.visibility = View.VISIBLE
                binding.textView10.hide()
                binding.paymentImg.hide()
                binding.corporateDetails.balanceText.text = "৳$corporateBalance"
                binding.corporateDetails.balanceText.setTypeface(binding.corporateDetails.balanceText.typeface, Typeface.BOLD)
                binding.corporateDetails.usageText.text = "৳$corporateUsage"
                binding.corporateDetails.creditLimitText.text = "৳$corporateCreditLimit"
                binding.corporateDetails.emailText.text = "${getString(R.string.email)}: $corporateEmail"
                binding.corporateDetails.validityText.text = "${getString(R.string.valid_until)}: $corporateValidity"
                // The bar value is usage as a percentage of the credit limit. Usage 250 against a
                // limit of 1000 gives 25.0, animated over 1500 ms.
                val anim = ProgressBarAnimation(binding.corporateDetails.progressBar5, (corporateUsage*100/corporateCreditLimit).toFloat())
                anim.duration = 1500
                binding.corporateDetails.progressBar5.startAnimation(anim)
            }
            else -> {
                binding.corporateDetails.corporateDetailsDialogCL.hide()
                binding.textView10.visibility = View.VISIBLE
                binding.paymentImg.visibility = View.VISIBLE
            }
        }

        // Both buttons open the same delete confirmation.
        binding.actionButton1.setOnClickListener { showBottomSheetDialogDeleteConfirmation() }
        binding.actionButton2.setOnClickListener { showBottomSheetDialogDeleteConfirmation() }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }
}
