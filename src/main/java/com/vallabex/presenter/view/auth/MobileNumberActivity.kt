/*
 * Collects a phone number through a country-code picker and decides which sign-in or sign-up
 * screen opens next. A button tap, or Done on the keyboard, either reuses the login/register state
 * saved in Prefs for the same number or asks the view model to check the number. The observer on
 * numberExists then routes by the response flag to SplashLogin or OtpConfirmation and sends a
 * NUMBER_CHECK analytics event. The phoneNumber field carries the checked number from
 * startNumberCheck into that observer, while the Prefs keys CONTACT_NUMBER and
 * LOGIN_REGISTER_STATE carry state between taps and screens. A connectivity receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.vallabex.presenter.view.auth

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.vallabex.R
import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.databinding.ActivityMobileNumberBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnClickAction
import com.vallabex.presenter.viewmodel.auth.MobileNumberViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MobileNumberActivity : Hilt_MobileNumberActivity() {
    lateinit var binding: ActivityMobileNumberBinding
    /**
     * Set by the picker's validity listener whenever the typed number becomes valid or invalid.
     */
    var isNumberVerified = false
    /**
     * Number sent in the latest check; startNumberCheck writes it before the request so the
     * observer can use it for analytics and navigation.
     */
    private var phoneNumber: String = ""
    private val viewModel: MobileNumberViewModel by viewModels()
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    companion object {
        /**
         * Stored as LOGIN_REGISTER_STATE for a registered number and used as the fallback when the
         * response has no adminPanelCheck.
         */
        const val DEFAULT_VALUE = 0
        /** The registration step to reopen; the number screen starts it over. */
        const val OPEN_SCREEN = "LOGIN_REGISTER_STATE"
    }

    override fun getLogoImageView(): ImageView =
        binding.toolbar.backIcon

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobileNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The receiver is given the snackNetSplash view and is registered for connectivity-change
        // broadcasts; it must stay registered until onDestroy.
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        val networkFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkChangeReceiver, networkFilter)
        viewModel.numberExists.observe(
            this
        ) { dataState ->
            if (dataState is DataState.LOADING) {
                // The button stays disabled while the request is in flight so repeated taps cannot
                // start parallel checks.
                binding.fab.isEnabled = false
            } else if (dataState is DataState.SUCCESS) {
                // Every non-loading outcome re-enables the button and hides the progress bar
                // before routing or alerting.
                restoreFabState()
                val response: NumberExistApiResponse? = dataState.data
                val phoneNumber: String = this.phoneNumber
                // 202: registered number, 203 and 204: number not registered yet
                try {
                    val map: MutableMap<String, String?> = HashMap()
                    // Only the analytics label depends on the flag here; navigation is decided
                    // separately below, so a failure in this block is logged and does not stop
                    // routing.
                    map["message"] = when (response?.flag) {
                        202 -> "Registered"
                        203 -> "Unregistered"
                        204 -> "Unregistered"
                        else -> response?.message ?: "No Message Found"
                    }
                    map["phone_number"] = phoneNumber
                    pushCleverTapEventWithData("NUMBER_CHECK", map as HashMap<String, Any?>?, null)
                    } catch (ex: Exception) {
                        Utils.logError(ex)
                    }

                when(response!!.flag){
                    202 -> {
                        // A registered number clears the partial sign-up data and stores state 0,
                        // so a later tap with the same number goes straight to SplashLogin without
                        // another check.
                        viewModel.prefs.remove("LOGIN_REGISTER_STATE")
                        viewModel.prefs.remove("NEW_USER_NAME")
                        viewModel.prefs.remove("USER_GENDER")
                        viewModel.prefs.remove("FIRST_NAME")
                        viewModel.prefs.remove("ADMIN_PANEL_CHECK")
                        viewModel.putInt(DEFAULT_VALUE, "LOGIN_REGISTER_STATE")
                        val i = Intent(this@MobileNumberActivity, SplashLogin::class.java)
                        i.putExtra(
                            "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY",
                            "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY"
                        )
                        // Drops the first three characters of the full number, so "+919876543210"
                        // is passed on as "9876543210".
                        i.putExtra("CONTACT_NUMBER", phoneNumber.substring(3))
                        startActivity(i)
                    }
                    203, 204->{
                        // A missing adminPanelCheck is stored as 0.
                        viewModel.putInt(response.adminPanelCheck ?: DEFAULT_VALUE, "ADMIN_PANEL_CHECK")

                        // State -1 makes a later tap with the same number run the server check
                        // again instead of skipping ahead.
                        viewModel.putInt(-1, "LOGIN_REGISTER_STATE")

                        val i = Intent(this@MobileNumberActivity, OtpConfirmation::class.java)
                        i.putExtra(
                            "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY",
                            "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY"
                        )
                        i.putExtra("CONTACT_NUMBER", phoneNumber)
                        startActivity(i)

                    }
                    else -> {
                        // Any other flag shows the server's message and leaves the user on this
                        // screen.
                        showAlertPopup("", response.message)
                    }
                }

            } else if (dataState is DataState.FAILURE) {
                restoreFabState()
                // A 429 response shows the server's own title and text; every other failure shows
                // the generic connection message.
                if (dataState.code == 429) {
                    showAlertPopup(
                        dataState.tittle,
                        dataState.error
                    )
                } else {
                    showAlertPopup("", getString(R.string.connection_failed))
                }

                try {


                    // Failures are still reported as NUMBER_CHECK events, labelled "API Error",
                    // with the number taken from the field.
                    val map: MutableMap<String, String> = java.util.HashMap()

                        map["message"] = "API Error"
                        map["phone_number"] = phoneNumber
                    pushCleverTapEventWithData("NUMBER_CHECK", map as HashMap<String, Any?>?, null)

                } catch (ex: Exception) {
                    Utils.logError(ex)
                }



            }else if (dataState is DataState.EXCEPTION){
                // Unlike FAILURE, the exception is also logged before the analytics event is sent.
                restoreFabState()
                showAlertPopup("", getString(R.string.connection_failed))
                Utils.logError(dataState.exception)
                try {

                        val map: MutableMap<String, String> = java.util.HashMap()

                        map["message"] = "API Error"
                        map["phone_number"] = phoneNumber
                    pushCleverTapEventWithData("NUMBER_CHECK", map as HashMap<String, Any?>?, null)

                } catch (ex: Exception) {
                    Utils.logError(ex)
                }
            }
        }
        // Linking the input to the picker lets fullNumberWithPlus combine the chosen country code
        // with the typed digits.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneNumberInput)
        binding.countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber ->
            isNumberVerified = isValidNumber
        }

        val phoneNumber = viewModel.prefs.getString(
            "CONTACT_NUMBER",
            ""
        )
        // Pre-fills the picker with the number saved on the last tap; an empty default leaves the
        // field blank.
        binding.countryCodePicker.fullNumber = phoneNumber
        setOnClickAction(binding.fab)
        {
            // The connectivity check comes first so that no prefs change or navigation happens
            // while offline.
            if (!AppStatus.isNetworkConnected(this)) {
                showAlertPopup("", getString(R.string.not_connected))
            } else {
                // Disable the button and set the background color

                binding.fab.isEnabled = false
                // The grey background marks the button as busy; restoreFabState or the shortcut
                // branches below put the indigo one back.
                binding.fab.background = ContextCompat.getDrawable(this, R.drawable.rounded_grey_background_21dp)
                Utils.hideKeyboard(this, binding.fab)

                val phonenumber: String = binding.countryCodePicker.fullNumberWithPlus
                // The shortcut applies only when a number was saved before and matches the current
                // entry ignoring case; the saved value is read here before it is overwritten at
                // the end of the click.
                if (!viewModel.prefs.getString(
                        "CONTACT_NUMBER",
                        "noValue"
                    ).equals(
                        "noValue",
                        ignoreCase = true
                    ) && phonenumber.equals(
                        viewModel.prefs.getString(
                            "CONTACT_NUMBER",
                            "noValue"
                        ),
                        ignoreCase = true
                    )
                ) {

                    // Same number as last time: continue from the saved login/register state
                    when (viewModel.getInt(-1, "LOGIN_REGISTER_STATE")) {
                        -1 -> {
                            startNumberCheck(this, phonenumber)
                        }
                        // State 2 opens the name step directly, without any server call.
                        2 -> {
                            var i = Intent(this@MobileNumberActivity, RegisterNameActivity::class.java)
                            i.putExtra(
                                "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY",
                                "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY"
                            )
                            startActivity(i)
                            binding.fab.isEnabled = true
                            binding.fab.background = ContextCompat.getDrawable(this, R.drawable.rounded_indigo_background_21dp)
                            try {
                                val param = Bundle()
                                param.putString("Goto_otp_screen_without_api_hit", phonenumber)
                            } catch (ex: Exception) {
                                Utils.logError(ex)
                            }
                        }
                        // State 0 opens SplashLogin directly, trimming the number the same way as
                        // the 202 branch; a stored value other than -1, 0 or 2 matches no branch
                        // and opens no screen.
                        0 -> {
                            val i = Intent(this@MobileNumberActivity, SplashLogin::class.java)
                            i.putExtra(
                                "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY",
                                "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY"
                            )
                            i.putExtra("CONTACT_NUMBER", phonenumber.substring(3))
                            startActivity(i)
                            binding.fab.isEnabled = true
                            binding.fab.background = ContextCompat.getDrawable(this, R.drawable.rounded_indigo_background_21dp)
                            try {
                                val param = Bundle()
                                param.putString("Goto_password_screen_without_api_hit", phonenumber)
                            } catch (ex: Exception) {
                                Utils.logError(ex)
                            }
                        }
                    }
                } else {
                    // A different number discards any saved state before its check begins.
                    viewModel.putInt(-1, "LOGIN_REGISTER_STATE")
                    startNumberCheck(this, phonenumber)
                }
                // Saved after routing, so the next tap compares against this number and the next
                // launch pre-fills it.
                viewModel.prefs.putString("CONTACT_NUMBER", phonenumber)
            }
        }

        binding.phoneNumberInput.requestFocus()
        // OPEN_SCREEN holds the same key as LOGIN_REGISTER_STATE, so 200 ms after each creation of
        // this screen the state returns to -1; the stored-state shortcuts then only apply within
        // the same screen instance.
        binding.phoneNumberInput.postDelayed({ viewModel.putInt(-1,OPEN_SCREEN)}, 200)


        // Done, or a key-down Enter, runs the same path as tapping the button; returning true
        // consumes the event.
        binding.phoneNumberInput.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE) or
                ((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER) &&
                        (event.action == KeyEvent.ACTION_DOWN))
            ) {
                binding.fab.performClick()
                return@setOnEditorActionListener true
            } else return@setOnEditorActionListener false

        }

        if ("LIVE".equals("dev", ignoreCase = true)) {
            binding.devSettingsView.visibility = View.VISIBLE
            val listener: View.OnTouchListener = object : View.OnTouchListener {
                // Tap-tracking state lives in the listener object so it persists across touch
                // events.
                var lastTapTime: Long = 0
                var tapCount: Int = 0
                var downTime: Long = 0
                val handler: Handler = Handler()

                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    val eventAction = motionEvent.action
                    when (eventAction) {
                        MotionEvent.ACTION_DOWN -> {
                            downTime = System.currentTimeMillis()
                            return true
                        }

                        MotionEvent.ACTION_UP -> {
                            handler.removeCallbacksAndMessages(null)

                            // If the tap is held, reset tap count and don't open settings
                            if ((System.currentTimeMillis() - downTime) > ViewConfiguration.getTapTimeout()) {
                                tapCount = 0
                                lastTapTime = 0
                                return false
                            }

                            // Check if this tap is within the timeout window
                            if (tapCount > 0 && (System.currentTimeMillis() - lastTapTime) < ViewConfiguration.getDoubleTapTimeout()) {
                                tapCount++
                            } else {
                                // If it's not within the window, reset tap count
                                tapCount = 1
                            }

                            // Example: four quick taps, each within the double-tap timeout of the
                            // previous one, raise the count 1, 2, 3, 4, and the fourth opens the
                            // dialog; a longer pause restarts the count at 1.
                            lastTapTime = System.currentTimeMillis()

                            // If tap count reaches 4, open the dev settings dialog
                            if (tapCount == 4) {
                                showDevSetting()
                            }
                            return true
                        }
                    }
                    return true
                }
            }
            binding.devSettingsView.setOnTouchListener(listener)
        }
    }

    /**
     * Shows the progress bar and records the number in the field before the view model call, so
     * the observer finds it when the result arrives.
     */
    private fun startNumberCheck(activity: MobileNumberActivity, phonenumber: String) {
        activity.binding.fab.isEnabled = false
        activity.phoneNumber = phonenumber
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.viewModel.checkNumberExists(activity.phoneNumber, "0")
    }

    /**
     * Undoes the busy state set by a click or a loading result.
     */
    private fun restoreFabState() {
        binding.fab.isEnabled = true
        // Restore the background color to its original state
        binding.fab.background =
            ContextCompat.getDrawable(this, R.drawable.rounded_indigo_background_21dp)
        // Hide the ProgressBar
        binding.progressBar.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        // The home button closes the screen, and the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver is not left registered after the
        // activity is destroyed.
        unregisterReceiver(networkChangeReceiver)
    }
}
