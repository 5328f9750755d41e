/*
 * Drives the OTP entry screen for either registration or the forgot-password flow, chosen by the
 * FORGOT_PASS_FLAG extra read in onCreate. onCreate inflates the binding, registers a connectivity
 * receiver, observes four view-model LiveData states, sizes the OTP input and starts a 30-second
 * resend countdown. Typing toggles the submit button. Submitting hides the actions and calls
 * verifyOtp or verifyForgotPasswordOtp. The matching observer then either opens the next screen
 * and finishes, or shows an error and restores the actions. resend restarts the countdown when
 * idle and asks the view model to send the code again with an incremented counter, and the
 * receiver registered in onCreate is released in onDestroy.
 */
package com.vallabex.presenter.view.auth

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.google.gson.Gson
import com.mukeshsolanki.OnOtpCompletionListener
import com.vallabex.R
import com.vallabex.databinding.ActivityOtpConfirmationBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnSafeClickListener
import com.vallabex.presenter.viewmodel.auth.OtpConfirmationViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class OtpConfirmation : Hilt_OtpConfirmation() {
    companion object {
        /**
         * Starting value for resendCount.
         */
        const val INITIAL_STATE = 0
    }

    lateinit var binding: ActivityOtpConfirmationBinding
    private var contactNumber: String? = null
    /**
     * Counts resend requests; it is pre-incremented in resend, so the first request sends "1" and
     * the second sends "2".
     */
    private var resendCount = INITIAL_STATE
    /**
     * False unless the launching intent carries FORGOT_PASS_FLAG set to true; it selects the code
     * length, the verify call and the resend call.
     */
    private var forgotPassFlag = false
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    /**
     * Set true on every countdown tick and false on finish; resend and onBackPressed read it to
     * decide whether a countdown is active.
     */
    private var isTimerRunning = false
    /**
     * Assigned in onCreate and reassigned in resend; being lateinit, onBackPressed relies on
     * onCreate having run first.
     */
    private lateinit var countDownTimer: CountDownTimer

    private val viewModel by viewModels<OtpConfirmationViewModel>()

    private val TAG = "OtpConfirmation"

    /**
     * Sends a REGISTRATION_OTP_VERIFICATION event whose only map entry is the given message; any
     * exception from the push goes to Utils.logError, so reporting cannot break the observer that
     * calls it.
     */
    private fun logOtpEvent(context: OtpConfirmation, message: String) {
        try {
            val posting = HashMap<String, String>()
            posting["message"] = message
            context.pushCleverTapEventWithData(
                "REGISTRATION_OTP_VERIFICATION",
                posting,
                null
            )
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    /**
     * Hands the toolbar back icon to the base class as its logo image view.
     */
    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any observer or listener below touches views.
        binding = ActivityOtpConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //setting up network change receiver
        val receiver = NetworkChangeReceiver()
        // The receiver is given binding.snackNetSplash before it is registered for the
        // connectivity-change broadcast; onDestroy unregisters this same instance.
        receiver.snackView = binding.snackNetSplash
        networkChangeReceiver = receiver
        registerReceiver(networkChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // Result of the registration resend request: success is only logged, while failure and
        // exception both show the generic error popup.
        viewModel.numberExistsState.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    Log.d("$TAG-loading", "Loading")
                }
                is DataState.SUCCESS -> {
                    Log.d("$TAG-success", Gson().toJson(it))
                }
                is DataState.FAILURE -> {
                    Log.d("$TAG-failure", "${it.error} - ${it.code}")
                    showAlertPopup("", getString(R.string.auth_something_wrong_try_later))
                }
                is DataState.EXCEPTION -> {
                    Log.d("$TAG-exce", it.error)
                    showAlertPopup("", getString(R.string.auth_something_wrong_try_later))
                }
            }
        }

        // Result of the forgot-password resend request; every state is only logged and no popup is
        // shown.
        viewModel.forgotPasswordState.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    Log.d("$TAG-loading", "Loading")
                }
                is DataState.SUCCESS -> {
                    Log.d("$TAG-success", Gson().toJson(it))
                }
                is DataState.FAILURE -> {
                    Log.d("$TAG-failure", "${it.error} - ${it.code}")
                }
                is DataState.EXCEPTION -> {
                    Log.d("$TAG-ex", it.error)
                }
            }
        }

        viewModel.verifyOtpState.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    Timber.d("$TAG-verifyOtpObserver Loading")
                }
                is DataState.SUCCESS -> {
                    Timber.d("$TAG-verifyOtpObserver SUCCESS")
                    val data = it.data
                    // Any success first restores the submit and resend views that were hidden on
                    // submit; a null payload stops there.
                    showOtpActions()
                    if (data != null) {
                        // 205: OTP matched, 206: OTP mismatched, anything else is shown as a message
                        when (data.flag) {
                            205 -> {
                                val posting = HashMap<String, String>()
                                posting["message"] =
                                    data.message ?: "REGISTRATION_OTP_MATCHED"
                                pushCleverTapEventWithData(
                                    "REGISTRATION_OTP_VERIFICATION",
                                    posting,
                                    null
                                )

                                // Stores 2 under LOGIN_REGISTER_STATE before opening
                                // RegisterNameActivity, and finish removes this screen from the
                                // back stack.
                                viewModel.putInt(2, "LOGIN_REGISTER_STATE")
                                startActivity(Intent(this, RegisterNameActivity::class.java))
                                finish()
                            }
                            206 -> {
                                // A mismatch stores -1, shows the inline error and re-enables
                                // submit with the gradient background, so the user can retry or
                                // edit the code.
                                viewModel.putInt(-1, "LOGIN_REGISTER_STATE")
                                binding.errorText.visibility = View.VISIBLE
                                binding.fab.isEnabled = true
                                binding.fab.isClickable = true
                                binding.fab.setBackgroundResource(R.drawable.auth_gradient_button_background)
                                try {
                                    val posting = HashMap<String, String>()
                                    posting["message"] =
                                        data.message ?: "REGISTRATION_OTP_MISMATCHED"
                                    pushCleverTapEventWithData(
                                        "REGISTRATION_OTP_VERIFICATION",
                                        posting,
                                        null
                                    )
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                }
                            }
                            else -> {
                                // Any other flag shows the server message in a popup and records
                                // it; the fallback event text is the same as for a mismatch.
                                viewModel.putInt(-1, "LOGIN_REGISTER_STATE")
                                showAlertPopup("", data.message)
                                binding.fab.isEnabled = true
                                binding.fab.isClickable = true
                                binding.fab.setBackgroundResource(R.drawable.auth_gradient_button_background)
                                try {
                                    val posting = HashMap<String, String>()
                                    posting["message"] =
                                        data.message ?: "REGISTRATION_OTP_MISMATCHED"
                                    pushCleverTapEventWithData(
                                        "REGISTRATION_OTP_VERIFICATION",
                                        posting,
                                        null
                                    )
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                }
                            }
                        }
                    }
                }
                is DataState.FAILURE -> {
                    Timber.d("$TAG-verifyOtpObserver FAILURE")
                    // The failure and exception branches differ only in the listener argument (2
                    // versus 3) and in the logged message.
                    showAlertPopupWithAction("", getString(R.string.auth_something_wrong_try_later),
                        OtpConfirmationClickListener(
                            this@OtpConfirmation,
                            2
                        )
                    )
                    showOtpActions()
                    logOtpEvent(this@OtpConfirmation, "API Error")
                }
                is DataState.EXCEPTION -> {
                    Timber.d("$TAG-verifyOtpObserver EXCEPTION")
                    showAlertPopupWithAction("", getString(R.string.auth_something_wrong_try_later),
                        OtpConfirmationClickListener(
                            this@OtpConfirmation,
                            3
                        )
                    )
                    showOtpActions()
                    logOtpEvent(this@OtpConfirmation, "Exception")
                }
            }
        }

        // Forgot-password verify result. The flag is converted with toInt, so 205 opens
        // ResetPasswordActivity and 206 shows the inline error.
        viewModel.verifyForgotPasswordOtpState.observe(this) {
            when (it) {
                is DataState.LOADING -> {
                    Timber.d("$TAG-verifyForgotPasswordOtpObserver Loading")
                }
                is DataState.SUCCESS -> {
                    Timber.d("$TAG-verifyForgotPasswordOtpObserver SUCCESS")
                    val data = it.data
                    val flag = data.flag
                    // A null flag leaves the screen unchanged.
                    if (flag != null) {
                        when (flag.toInt()) {
                            205 -> {
                                startActivity(Intent(this, ResetPasswordActivity::class.java))
                                finish()
                            }
                            206 -> {
                                // Only the inline error appears here. The hidden actions come back
                                // once the user edits the code, because the text watcher calls
                                // showOtpActions.
                                binding.errorText.visibility = View.VISIBLE
                            }
                            else -> {
                                showOtpActions()
                                showAlertPopup("", data.message)
                            }
                        }
                    }
                }
                is DataState.FAILURE -> {
                    Timber.d("$TAG-verifyForgotPasswordOtpObserver FAILURE")
                    showOtpActions()
                    showAlertPopup("", getString(R.string.auth_something_wrong_try_later))
                }
                is DataState.EXCEPTION -> {
                    Timber.d("$TAG-verifyForgotPasswordOtpObserver EXCEPTION")
                    showOtpActions()
                    showAlertPopup("", getString(R.string.auth_something_wrong_try_later))
                }
            }
        }

        if (intent.hasExtra("FORGOT_PASS_FLAG")) {
            forgotPassFlag = intent.getBooleanExtra("FORGOT_PASS_FLAG", false)
        }

        // Forgot-password codes are 4 characters and registration codes are 6. The OTP view's item
        // count sets when the completion listener fires.
        val characterSize = if (forgotPassFlag) {
            4
        } else {
            6
        }

        binding.otpView.setItemCount(characterSize)
        // Used for the description and for verifyOtp; the forgot-password verify and both resend
        // calls read CONTACT_NUMBER from prefs instead.
        contactNumber = intent.getStringExtra("CONTACT_NUMBER")

        val description =
            getString(R.string.sent_otp_description) + " " + contactNumber
        binding.description.text = description

        // 30000 ms counted down in 1000 ms steps. Each tick shows whole seconds left: for example,
        // 29400 ms remaining gives 29400 / 1000 = 29, so the label reads resend_in_text followed
        // by "29s", with the link disabled and grey.
        val initialTime = 30000L
        countDownTimer = object : CountDownTimer(initialTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.resendText.isEnabled = false
                binding.resendText.setTextColor(Color.parseColor("#707070"))
                binding.resendText.text =
                    getString(R.string.resend_in_text) + " " + (millisUntilFinished / 1000).toString() + "s"
                isTimerRunning = true
            }

            // When the countdown ends, the link is re-enabled, turned blue and its label reset.
            override fun onFinish() {
                binding.resendText.isEnabled = true
                binding.resendText.setTextColor(Color.parseColor("#2869E2"))
                binding.resendText.text = getString(R.string.resend_otp_text)
                isTimerRunning = false
            }
        }.start()

        // Submit starts disabled; only the completion listener enables it.
        binding.fab.isEnabled = false
        binding.fab.isClickable = false
        binding.fab.setOnSafeClickListener {
            // An offline press shows the no-internet popup with listener argument 1 and sends
            // nothing.
            if (!AppStatus.isNetworkConnected(this@OtpConfirmation)) {
                showAlertPopupWithAction("", getString(R.string.no_internet),
                        OtpConfirmationClickListener(
                                this@OtpConfirmation,
                                1
                        ))
            } else {
                // Both actions stay hidden while a request is outstanding; the observers bring
                // them back through showOtpActions.
                binding.fab.visibility = View.GONE
                binding.resendText.visibility = View.GONE
                if (!forgotPassFlag) {
                    viewModel.verifyOtp(contactNumber!!, binding.otpView.text.toString())
                } else {
                    // A missing prefs value falls back to an empty string, so the call still
                    // receives a non-null number.
                    viewModel.verifyForgotPasswordOtp(viewModel.prefs.getString("CONTACT_NUMBER", "") ?: "",
                            binding.otpView.text.toString())
                }
            }
        }

        binding.otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit hides the error and disables submit with the border background until the
            // code is complete again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.errorText.visibility = View.GONE
                binding.fab.isEnabled = false
                binding.fab.isClickable = false
                binding.fab.setBackgroundResource(R.drawable.auth_border_button_background)
                showOtpActions()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Fires once the view holds characterSize characters; the code itself is read from otpView
        // on submit, not from otpString.
        binding.otpView.setOtpCompletionListener(
            OnOtpCompletionListener { otpString ->
                binding.fab.isEnabled = true
                binding.fab.isClickable = true
                binding.fab.setBackgroundResource(R.drawable.auth_gradient_button_background)
            }
        )

        binding.otpView.requestFocus()
        // Focus is requested before the keyboard is shown, so typing goes straight into the OTP
        // view.
        Utils.showKeyboard(this, binding.otpView)

        // Resend taps go through OtpConfirmationClickListener with argument 0.
        binding.resendText.setOnClickListener(OtpConfirmationClickListener(this, 0))
    }

    /**
     * Restarts the same 30-second countdown only when none is running, but always sends a new
     * request: checkNumberExists for registration or forgotPassword for reset. Each call gets the
     * prefs number and the pre-incremented resend count as a string.
     */
    fun resend(view: View?) {
        if (!isTimerRunning) {
            countDownTimer = object : CountDownTimer(30000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.resendText.isEnabled = false
                    binding.resendText.setTextColor(Color.parseColor("#707070"))
                    binding.resendText.text =
                        getString(R.string.resend_in_text) + " " + (millisUntilFinished / 1000).toString() + "s"
                    isTimerRunning = true
                }

                override fun onFinish() {
                    binding.resendText.isEnabled = true
                    binding.resendText.setTextColor(Color.parseColor("#2869E2"))
                    binding.resendText.text = getString(R.string.resend_otp_text)
                    isTimerRunning = false
                }
            }.start()
        }
        if (!forgotPassFlag) {
            viewModel.checkNumberExists(viewModel.prefs.getString("CONTACT_NUMBER", "") ?: "",
                    "" + ++resendCount
            )
        } else {
            viewModel.forgotPassword(viewModel.prefs.getString("CONTACT_NUMBER", "") ?: "",
                    "" + ++resendCount
            )
        }
    }

    /**
     * Reverses the hiding done on submit.
     */
    private fun showOtpActions() {
        binding.fab.visibility = View.VISIBLE
        binding.resendText.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow routes through onBackPressed so a running countdown is cancelled, and
            // the base handler still runs afterwards.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancelling stops further tick and finish callbacks from updating views of the closing
        // screen.
        if (isTimerRunning) {
            countDownTimer.cancel()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkChangeReceiver)
    }
}
