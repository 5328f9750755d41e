/*
 * This screen adds a corporate account as a payment method. It binds its layout by hand in
 * onCreate, then observes the view model's corporateAccountState: it shows a progress dialog while
 * loading and replaces it with a non-cancelable response bottom sheet. A connectivity receiver
 * registered in onCreate and unregistered in onDestroy updates a network view. The add button
 * hands clicks to CorporateAccountClickListener with this activity and 0. Acting on the response
 * sheet leaves the screen. It goes to the map after making the corporate method the default, if
 * the launching intent asked for that and the network is up, and to the payments screen otherwise.
 */
package com.vallabex.presenter.view.payments

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.vallabex.CustomerApp
import com.vallabex.databinding.ActivityAddCorporateBinding
import com.vallabex.databinding.CustomToolbarBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.maps.MapScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class AddCorporateActivity : Hilt_AddCorporateActivity() {

    /**
     * Assigned in onCreate before setContentView, and read by getLogoImageView and setupView, so
     * both need onCreate to have bound it.
     */
    lateinit var binding: ActivityAddCorporateBinding
    val viewModel: PaymentsIntoViewModel by viewModels()

    lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon
    override fun setupView() { binding.toolbar.titleText.text = getString(2131951863) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflate the layout and bind its views, failing on the first missing one
        val rootView = layoutInflater.inflate(2131558429, null, false)
        // id always holds the view ID currently being looked up, so when a lookup fails the
        // exception below names that exact view.
        var id = 2131362030
        var boundBinding: ActivityAddCorporateBinding? = null
        // This view and the two TextViews looked up further down are only checked for presence and
        // are not passed to the binding.
        if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
            id = 2131362200
            val addCorporateButton = ViewBindings.findChildViewById<Button>(rootView, id)
            if (addCorporateButton != null) {
                id = 2131362201
                val firstInput = ViewBindings.findChildViewById<EditText>(rootView, id)
                if (firstInput != null) {
                    id = 2131362202
                    val secondInput = ViewBindings.findChildViewById<EditText>(rootView, id)
                    if (secondInput != null) {
                        id = 2131363165
                        val snackNetSplash = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (snackNetSplash != null) {
                            id = 2131363216
                            if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                id = 2131363326
                                if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                    id = 2131363346
                                    val toolbarView = ViewBindings.findChildViewById<View>(rootView, id)
                                    if (toolbarView != null) {
                                        // The root is cast to ConstraintLayout, so a different
                                        // root type in the layout throws ClassCastException here.
                                        boundBinding = ActivityAddCorporateBinding(rootView as ConstraintLayout, addCorporateButton, firstInput, secondInput, snackNetSplash, CustomToolbarBinding.bind(toolbarView))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // boundBinding stays null when any lookup above failed, for example a missing toolbar
        // leaves id at the toolbar's ID for the message.
        binding = boundBinding ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        setContentView(rootView)

        // corporate accounts data
        viewModel.corporateAccountState.observe(this) { state ->
            when(state) {
                is DataState.LOADING -> {
                    showProgressDialog("Adding...")
                }
                is DataState.SUCCESS -> {
                    dismissProgressDialog()
                    val cAInfo = state.data
                    try {
                        // When error is present, flag 0 shows the error as is. Any other flag
                        // first compares the error case-insensitively with the session-expired
                        // text: "Your Session Has Been Expired." with flag 1 logs out instead of
                        // showing a sheet, while the same text with flag 0 is shown.
                        val error = cAInfo.error
                        if(error != null) {
                            val flag = cAInfo.flag
                            val errorLog = cAInfo.error
                            if(flag == 0) {
                                showCardAddResponseBottomSheet(errorLog ?: "")
                            } else {
                                if ("your session has been expired.".equals(errorLog?.lowercase(Locale.getDefault()), true)) logoutAndResetUrls()
                                else showCardAddResponseBottomSheet(errorLog ?: "")
                            }
                        } else {
                            // With no error the server's log text is shown, or an empty sheet if
                            // log is null.
                            showCardAddResponseBottomSheet(cAInfo.log ?: "")
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                        showCardAddResponseBottomSheet("Connection lost. Please try again later.")
                    }
                }
                is DataState.FAILURE -> {
                    dismissProgressDialog()
                    showCardAddResponseBottomSheet("Connection lost. Please try again later.")
                }
                is DataState.EXCEPTION -> {
                    dismissProgressDialog()
                    showCardAddResponseBottomSheet("Connection lost. Please try again later.")
                }
            }
        }

        // internet
        networkChangeReceiver = NetworkChangeReceiver()
        // The receiver writes its network status into snackNetSplash, so this must be set before
        // registering.
        networkChangeReceiver.view = binding.snackNetSplash // set view to handle ui update on network change as required
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        binding.addCorporateButton.setOnClickListener(CorporateAccountClickListener(this, 0))
    }

    /**
     * Shows success or error response bottom sheet
     */
    fun showCardAddResponseBottomSheet(response: String) {
        // TYPE_TWO carries the response text and an "OK" label. onActionH does nothing and
        // onActionJ decides where the user goes after the sheet.
        val bottomSheetDialogMaster = BottomSheetDialogMaster(BottomSheetType.TYPE_TWO(response, null, "OK", null), object : BottomSheetActionListener {

            override fun onActionH() {}

            override fun onActionJ() {
                // The default-setting path needs the extra to be both present and true; a missing
                // or false extra falls through to the payments screen below.
                if (intent != null && intent.hasExtra("shouldSetDefaultPayment")) {
                    if (intent.extras!!.getBoolean("shouldSetDefaultPayment")) {
                        // check for internet connection
                        if(AppStatus.isNetworkConnected(this@AddCorporateActivity)){
                            // set the corporate account payment method as default
                            viewModel.putInt(1, "IS_PAYMENT_AVAILABLE")
                            (application as CustomerApp).setPaymentMethod("3")
                            // navigate to map screen
                            startActivity(Intent(this@AddCorporateActivity, MapScreenActivity::class.java))
                            overridePendingTransition(2130772030, 2130772031)
                            finish()
                            // Returning skips the fallback navigation to payments at the end of
                            // this method.
                            return
                        } else {
                            // stop this activity & redirect the user to payments
                            startActivity(Intent(this@AddCorporateActivity, PaymentInfoActivity::class.java))
                            finish()
                            overridePendingTransition(2130772029, 2130772032)
                            return
                        }
                    }
                }
                // stop this activity & redirect the user to payments
                startActivity(Intent(this@AddCorporateActivity, PaymentInfoActivity::class.java))
                finish()
                overridePendingTransition(2130772029, 2130772032)
            }

        }, viewModel)
        // The sheet cannot be dismissed by back or outside taps, so leaving the screen always goes
        // through its actions.
        bottomSheetDialogMaster.isCancelable = false
        bottomSheetDialogMaster.show(supportFragmentManager, "TAG")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }
}
