/*
 * Lets the user choose a payment method and, once one is set as default, sends them back to
 * MapScreenActivity. The wallet buttons and addCorporate open other screens with
 * "shouldSetDefaultPayment" set to true. addCard asks the view model for a bank web page. addAmex
 * and the SSL sheet's action call sendDefaultCardRequest after storing paymentTypeId. The
 * makeDefaultCardResult observer reads paymentTypeId only when the server reports no error, so it
 * must be assigned before the request goes out.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.databinding.ActivityAddPaymentFromMapBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnClick
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.viewmodel.payments.AddPaymentMethodViewModel
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.Locale

@AndroidEntryPoint
class AddPaymentFromMapActivity : Hilt_AddPaymentFromMapActivity() {
    /**
     * Scoped to this activity by viewModels(), so both LiveData observers and the bottom sheets
     * share this one instance.
     */
    private val viewModel: AddPaymentMethodViewModel by viewModels()
    /**
     * Stays null until addAmex sets "7" or the SSL sheet sets "6"; while null, a successful
     * response changes no payment method on the application.
     */
    private var paymentTypeId: String? = null
    lateinit var binding: ActivityAddPaymentFromMapBinding

    companion object {
        /**
         * Takes the activity as a parameter so the SSL sheet listener can use it. Each caller
         * passes a cardCode that is the negated paymentTypeId it just stored, such as "-7" for
         * "7".
         */
        fun sendDefaultCardRequest(
            activity: AddPaymentFromMapActivity,
            cardCode: String,
            name: String,
        ) {
            // When offline no request is made and only an alert is shown, but paymentTypeId keeps
            // the value the caller already set.
            if (AppStatus.isNetworkConnected(activity.applicationContext)) {
                val makeDefaultCardBody =
                    MakeDefaultCardBody(
                        cardCode,
                        Utils.getAccessToken(activity),
                        Data.cEngagementId,
                    )
                // The outcome is not returned here; it arrives through makeDefaultCardResult,
                // observed in onCreate.
                activity.viewModel.makeDefaultCard(makeDefaultCardBody, name)
            } else {
                activity.showAlertPopup("", activity.getString(R.string.no_internet))
            }
        }
    }

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPaymentFromMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both observers are registered right after the binding is set up, before any click
        // listener can start a request.
        viewModel.eblCardSaveResult.observe(this@AddPaymentFromMapActivity, observeSaveEblCardApiResponse(this@AddPaymentFromMapActivity))

        viewModel.makeDefaultCardResult.observe(this@AddPaymentFromMapActivity) { response ->

            when (response) {
                is DataState.LOADING -> {
                    val msg = getString(R.string.please_wait)
                    showProgressDialog(msg)
                }
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val body = response.data as ResponseBody
                    // Clears FLAG_NOT_TOUCHABLE so the window takes touches again if it was set
                    // while the request ran.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    try {
                        // The body can be read only once; a body that is not valid JSON throws and
                        // goes to the catch below.
                        val jobj = JSONObject(body.string())
                        // A non-null "error" value means failure; a missing key or a JSON null
                        // counts as success.
                        if (!jobj.isNull("error")) {
                            // If "flag" is missing or not a number, getInt throws and the user
                            // sees the generic connection-lost alert.
                            val flag = jobj.getInt("flag")
                            val error = jobj.getString("error")
                            if (flag == 0) {
                                val msg = error
                                showAlertPopup("", msg)
                            } else {
                                // With a non-zero flag, an error equal to the session-expired text
                                // in any letter case logs the user out; any other error is shown
                                // as an alert.
                                when {

                                    "your session has been expired.".equals(
                                        error.lowercase(
                                            Locale.getDefault(),
                                        ),
                                        ignoreCase = true,
                                    ) -> {
                                        logoutAndResetUrls()
                                    }
                                    else -> {
                                        val msg = error
                                        showAlertPopup("", msg)
                                    }
                                }
                            }
                        } else {
                            // Stores 1 under "IS_PAYMENT_AVAILABLE" so that a payment method is
                            // recorded as present.
                            viewModel.putInt(1, "IS_PAYMENT_AVAILABLE")
                            paymentTypeId?.let { (application as CustomerApp).setPaymentMethod(it) }
                            val intent = Intent(this, MapScreenActivity::class.java)
                            intent.putExtra("FROM_ADD_PAYMENT_SCREEN", true)
                            startActivity(intent)
                            overridePendingTransition(
                                R.anim.activity_in_from_right,
                                R.anim.activity_out_to_left,
                            )
                            // Finishing removes this screen, so pressing back on the map screen
                            // does not return here.
                            finish()

                        }
                    } catch (ex: Exception) {
                        Utils.logError(ex)
                        showAlertPopup("", "Connection lost. Please try again later.")
                    }
                }
                is DataState.FAILURE -> {
                    // Failures and exceptions only close the progress dialog; no message is shown
                    // for the default-card request.
                    dismissProgressDialog()
                }
                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                }
            }
        }

        // With "shouldSetDefaultPayment" set to true, the opened screen is told to make the new
        // method the default.
        binding.addBkash.setOnClick {
            val intent = Intent(this, BkashAddWebView::class.java)
            intent.putExtra("shouldSetDefaultPayment", true)
            startActivity(intent)
        }
        binding.addNagad.setOnClick {
            val intent = Intent(this, NagadAddWebView::class.java)
            intent.putExtra("shouldSetDefaultPayment", true)
            startActivity(intent)
        }

        binding.addSsl.setOnClick {
            // The SSL sheet gets an action listener that sets paymentTypeId to "6" and requests
            // the "-6" default card.
            val bottomSheetDialogMaster =
                BottomSheetDialogMaster(
                    BottomSheetType.TYPE_SSL_INFO(getString(R.string.select_ssl_payment_method)),
                    showSSLInfoBottomSheetBottomSheet(this),
                    viewModel,
                )
            // A non-cancelable sheet is not closed by the back key or by a tap outside it.
            bottomSheetDialogMaster.isCancelable = false
            bottomSheetDialogMaster.show(supportFragmentManager, "TAG")
        }

        binding.addAmex.setOnClick {
            // paymentTypeId is set before the request, so a successful response can apply "7" to
            // the application.
            paymentTypeId = "7"
            sendDefaultCardRequest(this@AddPaymentFromMapActivity, "-7", "Amex")
        }

        binding.info.setOnClick {
            // Uses the same sheet type as addSsl, but its listener does nothing, so the sheet only
            // gives information.
            val bottomSheetDialogMaster =
                BottomSheetDialogMaster(
                    BottomSheetType.TYPE_SSL_INFO(getString(R.string.select_ssl_payment_method)),
                    showSSLInfoBottomSheetFromInfoBtnBottomSheet(),
                    viewModel,
                )
            bottomSheetDialogMaster.isCancelable = false
            bottomSheetDialogMaster.show(supportFragmentManager, "TAG")
        }

        binding.addCard.setOnClick {
            // The page URL comes back through eblCardSaveResult, handled by
            // observeSaveEblCardApiResponse.
            viewModel.saveEblCardAddPaymentMethodActivity(Utils.getAccessToken(this))
        }

        binding.addCorporate.setOnClick {
            val addCorporateIntent = Intent(this, AddCorporateActivity::class.java)
            addCorporateIntent.putExtra("shouldSetDefaultPayment", true)
            startActivity(addCorporateIntent)
            // Uses the same slide animation as the return to the map screen.
            overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left)
        }
    }

    /** Opens the bank's card-saving page the server answers with, or tells why there is none. */
    private fun observeSaveEblCardApiResponse(activity: AddPaymentFromMapActivity) = Observer<DataState<EblCardSaveModel>> { state ->
        when (state) {
            is DataState.LOADING -> activity.showProgressDialog(activity.getString(R.string.please_wait))
            is DataState.SUCCESS -> {
                activity.dismissProgressDialog()
                val url = state.data.url
                // If no URL is returned, the alert shows the error, or the message when error is
                // null.
                if (url.isNullOrEmpty()) activity.showAlertPopup("", state.data.error ?: state.data.message)
                else activity.startActivity(Intent(activity, SaveCardWebView::class.java).putExtra("eblweburl", url))
            }
            is DataState.FAILURE -> { activity.dismissProgressDialog(); activity.showAlertPopup(state.tittle, state.error) }
            is DataState.EXCEPTION -> { activity.dismissProgressDialog(); activity.showAlertPopup("", state.error) }
        }
    }

    /** The SSLCommerz sheet's button makes SSLCommerz the payment method, as the Amex button does for Amex. */
    private fun showSSLInfoBottomSheetBottomSheet(activity: AddPaymentFromMapActivity) = object : BottomSheetActionListener {
        override fun onActionJ() {
            // Writes through the captured activity, as the listener runs outside the activity's
            // own methods.
            activity.paymentTypeId = "6"
            sendDefaultCardRequest(activity, "-6", "SSL")
        }
    }

    /** The info button's sheet only tells about SSLCommerz; it has nothing to act on. */
    private fun showSSLInfoBottomSheetFromInfoBtnBottomSheet() = object : BottomSheetActionListener {}
}
