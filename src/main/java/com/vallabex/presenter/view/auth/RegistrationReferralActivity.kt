/*
 * Final sign-up screen. It builds a clickable terms-and-privacy line, reads the earlier steps'
 * values from preferences and sends them with the referral code through the view model. The result
 * is observed on the activity's lifecycle, and the window stays untouchable from the moment of the
 * request.
 */
package com.vallabex.presenter.view.auth

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.databinding.ActivityRegistrationReferralBinding
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.viewmodel.RegistrationReferralViewModel
import com.vallabex.domain.utils.Prefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The last registration step: an optional referral code, the terms and privacy links, and the
 * registration itself with the name, gender and number kept by the earlier steps. The result is
 * handled by ReferralStateObserver.
 */
@AndroidEntryPoint
class RegistrationReferralActivity : Hilt_RegistrationReferralActivity() {
    lateinit var binding: ActivityRegistrationReferralBinding
    /**
     * Scoped to this activity, so the registration result survives a configuration change.
     */
    private val referralViewModel: RegistrationReferralViewModel by viewModels()
    /**
     * Hilt injects prefs inside super.onCreate, so it can be used only after that call.
     */
    @Inject
    lateinit var prefs: Prefs
    /** The shared view model, under the name ReferralStateObserver uses. */
    val viewModel get() = baseViewModel

    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView = binding.toolbar.backIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backIcon.setOnClickListener { onBackPressed() }
        val terms = getString(R.string.term_and_condition)
        val privacy = getString(R.string.privacy_policy)
        val text = SpannableString("$terms & $privacy")
        text.setSpan(FirstHelpLinkSpan(this), 0, terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Spans are placed by length. With the titles "Terms" and "Privacy", the text is "Terms &
        // Privacy", the spans cover 0–5 and 8–15, and " & " stays plain.
        text.setSpan(SecondHelpLinkSpan(this), text.length - privacy.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termsTV.text = text
        // Taps on the link spans are dispatched only when LinkMovementMethod is set.
        binding.termsTV.movementMethod = LinkMovementMethod.getInstance()
        binding.referralET.setOnEditorActionListener(MultiEditorActionListener(this, 3))
        // The observer receives this activity and is removed when the activity is destroyed.
        referralViewModel.registerResult.observe(this, ReferralStateObserver(this))
        binding.nextButton.setOnClickListener { register() }
    }

    /** 1 when a referral code was typed, else 0. */
    fun getReferralValue(): Int = if (binding.referralET.text.toString().isBlank()) 0 else 1

    private fun register() {
        binding.progressBar.visibility = View.VISIBLE
        // From here the window ignores every touch, so a second tap cannot send a second request.
        // The flag stays set until it is cleared.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // A missing or unrecognised stored gender maps to 0.
        val gender = when (prefs.getString("USER_GENDER", "")) { "Male" -> 1; "Female" -> 2; else -> 0 }
        // Arguments are positional, so their order must match RegisterUser's constructor. The
        // contact number is passed as null when unset, while the other stored strings default to
        // empty and ADMIN_PANEL_CHECK to "0".
        referralViewModel.registerUser(
            RegisterUser(
                prefs.getString("NEW_USER_NAME", "").orEmpty(), prefs.getString("NEW_USER_EMAIL", "").orEmpty(),
                gender, "", Data.DEVICE_TYPE.toInt(), Utils.getUniqueDeviceId(this), Data.deviceToken,
                Data.latitude, Data.longitude, prefs.getString("COUNTRY_CODE", "").orEmpty(), Build.MODEL,
                Data.appVersion, Build.VERSION.RELEASE, prefs.getInt("ADMIN_PANEL_CHECK", 0).toString(),
                binding.referralET.text.toString().trim(), prefs.getString("CONTACT_NUMBER", null)
            )
        )
    }

    companion object {
        /** Set by the terms link before HelpActivity opens, which then shows the terms directly. */
        @JvmField var M = false
        /** The same for the privacy policy link. */
        @JvmField var N = false
    }
}
