/*
 * One keyboard-action handler shared by several sign-in, registration and profile screens. The
 * request code picks which activity the listener was built for, casts the activity to that type
 * and, on the Done action, runs that screen's submit path. Most screens submit by hiding the
 * keyboard and clicking their forward button, while profile screens call a submit method directly.
 * The code and the activity must match, or the cast throws ClassCastException. Every branch
 * returns true, so the editor's default action handling never runs.
 */
package com.vallabex.presenter.view.auth

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangeEmailActivity
import com.vallabex.presenter.view.drawer_menu.profile.ChangeNameActivity
import com.vallabex.presenter.view.drawer_menu.profile.VerifyCurrentPassword

class MultiEditorActionListener(
    private val activity: BaseActivity,
    private val requestCode: Int
) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (requestCode) {
            0 -> {
                // Code 0 expects MobileNumberActivity, and a mismatched activity throws on this
                // cast before the action is checked.
                val mobileNumberActivity: MobileNumberActivity = activity as MobileNumberActivity
                // Done submits only once the phone number is marked verified; until then the key
                // is consumed and nothing happens.
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE && mobileNumberActivity.isNumberVerified) {
                    Utils.hideKeyboard(
                        mobileNumberActivity,
                        mobileNumberActivity.binding.phoneNumberInput
                    )
                    mobileNumberActivity.binding.fab.performClick()
                }
                true
            }

            2 -> {
                val registerNameActivity: RegisterNameActivity = activity as RegisterNameActivity
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE && registerNameActivity.nameValid) {
                    Utils.hideKeyboard(
                        registerNameActivity,
                        registerNameActivity.binding.nameET
                    )
                    registerNameActivity.binding.nextButton.performClick()
                    // Resetting nameValid after the click makes a second Done press do nothing
                    // until the text watcher in RegisterNameActivity sets it again on the next
                    // edit.
                    registerNameActivity.nameValid = false
                }
                true
            }

            3 -> {
                val registrationReferralActivity: RegistrationReferralActivity =
                    activity as RegistrationReferralActivity
                // No validity flag is checked in this branch, so Done always clicks the next
                // button.
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(
                        registrationReferralActivity,
                        registrationReferralActivity.binding.referralET
                    )
                    registrationReferralActivity.binding.nextButton.performClick()
                }
                true
            }

            1 -> {
                val registerEmailActivity: RegisterEmailActivity = activity as RegisterEmailActivity
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(registerEmailActivity, registerEmailActivity.binding.emailET)
                    registerEmailActivity.binding.nextButton.performClick()
                }
                true
            }

            4 -> {
                val splashLogin: SplashLogin = activity as SplashLogin
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(splashLogin, splashLogin.binding.passwordET)
                    splashLogin.binding.fab.performClick()
                }
                true
            }

            5 -> {
                val changeEmailActivity: ChangeEmailActivity = activity as ChangeEmailActivity
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    // Here the screen's submit method is called directly with null as its
                    // argument, instead of clicking a button.
                    changeEmailActivity.verifyEmailAndRegister(null)
                }
                true
            }

            6 -> {
                val changeNameActivity: ChangeNameActivity = activity as ChangeNameActivity
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    changeNameActivity.submitName()
                }
                true
            }

            else -> {
                // Any code outside 0 to 6 lands here, so an unmatched code is treated as the
                // current-password screen.
                val currentPasswordActivity: VerifyCurrentPassword =
                    activity as VerifyCurrentPassword
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    currentPasswordActivity.verifyCurrentPasswordAction(null)
                }
                true
            }
        }
    }
}
