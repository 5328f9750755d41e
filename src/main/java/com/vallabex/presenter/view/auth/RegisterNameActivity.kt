/*
 * First registration step, which collects a name and a gender and enables the next button only
 * while the name field is non-empty. When opened with the DIRECT_FROM_MOBILE_NUMBER_ACTIVITY
 * extra, it pre-fills both values from saved preferences and moves on to OtpConfirmation;
 * otherwise it moves on to RegistrationReferralActivity. A connectivity receiver is registered in
 * onCreate and removed in onDestroy. The keyboard Done key is routed through
 * MultiEditorActionListener with code 2, which reads and resets nameValid.
 */
package com.vallabex.presenter.view.auth

import android.app.ActivityOptions
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.vallabex.R
import com.vallabex.databinding.ActivityRegisterNameBinding
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterNameActivity : Hilt_RegisterNameActivity() {

    lateinit var binding: ActivityRegisterNameBinding
    private lateinit var networkChangeReceiver : NetworkChangeReceiver
    val viewModel: BaseViewModel by viewModels()
    /**
     * Default used when no radio button is ever checked; the gender listener and the prefill
     * overwrite it.
     */
    var gender = "Male"
    /**
     * Set by the text watcher on each edit and cleared by MultiEditorActionListener after a Done
     * submit; it gates only the keyboard path, not the button.
     */
    var nameValid = false

    override fun setupView(){
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The receiver is given the view that should show network status before it is registered.
        networkChangeReceiver = NetworkChangeReceiver().apply {
            statusView = binding.snackNetSplash
        }
        registerReceiver(
            networkChangeReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
        // The button starts disabled, and either the prefill branch or the text watcher turns it
        // on.
        binding.nextButton.isEnabled = false
        binding.nextButton.background = ContextCompat.getDrawable(this, R.drawable.next_disabled)
        if(intent.hasExtra("DIRECT_FROM_MOBILE_NUMBER_ACTIVITY")){
            binding.nameET.setText(viewModel.prefs.getString2("FIRST_NAME", ""))
            // The setText above already fires the text watcher, which sets nameValid and the
            // button state. This branch sets the button state again and, for an empty saved name,
            // gives the field focus.
            if("" == viewModel.prefs.getString2("FIRST_NAME", "")){
                binding.nameET.requestFocus()
                binding.nextButton.isEnabled = false
                binding.nextButton.background = ContextCompat.getDrawable(this, R.drawable.next_disabled)

            } else {
                binding.nextButton.isEnabled = true
                binding.nextButton.background = ContextCompat.getDrawable(this, R.drawable.next)
            }
            // Only an exact "Male" or "Female" checks a radio button. Any other saved value,
            // including the empty default, leaves both unchecked and gender stays "Male". The
            // change listener is attached later, so gender is set by hand for Female.
            if( "Male" == viewModel.prefs.getString2("USER_GENDER", "")){
                binding.maleRadio.isChecked = true
            } else if( "Female" == viewModel.prefs.getString2("USER_GENDER", "")) {
                binding.femaleRadio.isChecked = true
                gender = "Female"
            }
        }
        binding.nameET.requestFocus()
        binding.nameET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!binding.nameET.text.toString().equals("", ignoreCase = true)) {
                    nameValid = true
                    binding.nextButton.isEnabled = true
                    binding.nextButton.background = ContextCompat.getDrawable(this@RegisterNameActivity, R.drawable.next)
                }else{
                    nameValid = false
                    binding.nextButton.isEnabled = false
                    binding.nextButton.background = ContextCompat.getDrawable(this@RegisterNameActivity, R.drawable.next_disabled)
                }
            }
        })
        binding.nextButton.setOnClickListener {
            // The name is trimmed before saving, so "  ab  " is stored as "ab". A name of only
            // spaces passes the watcher's non-empty check and is saved as empty.
            viewModel.setUserNames(binding.nameET.text.toString().trim())
            viewModel.putString("USER_GENDER", gender)
            // The same extra picks the next screen and is passed on with true for
            // OtpConfirmation, or false for RegistrationReferralActivity.
            val intent = if (intent.hasExtra("DIRECT_FROM_MOBILE_NUMBER_ACTIVITY")) {
                Intent(
                    applicationContext,
                    OtpConfirmation::class.java
                ).putExtra("DIRECT_FROM_MOBILE_NUMBER_ACTIVITY", true)
            } else {
                Intent(
                    applicationContext,
                    RegistrationReferralActivity::class.java
                ).putExtra("DIRECT_FROM_MOBILE_NUMBER_ACTIVITY", false)
            }
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        }
        binding.genderGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.maleRadio -> gender = "Male"
                R.id.femaleRadio -> gender = "Female"
            }
        }
        binding.nameET.setOnEditorActionListener(
            MultiEditorActionListener(this, 2)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }
}
