/*
 * Handles registration result states for RegistrationReferralActivity, working directly on the
 * activity's view model, binding and window. A SUCCESS state logs a REGISTER_FINAL analytics event
 * and then branches on the response flag: an error popup, a login-and-restart path, or a blocking
 * dialog. FAILURE and EXCEPTION show an alert and log the same event with different data. Each of
 * the three handled branches ends by hiding the progress bar and re-enabling touches by clearing
 * FLAG_NOT_TOUCHABLE.
 */
package com.vallabex.presenter.view.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.UserRegistrationResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.splash.SplashNewActivity
import timber.log.Timber

class ReferralStateObserver(private val activity: RegistrationReferralActivity) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            // A null value, or any state other than the three below, falls to the empty else
            // branch and leaves the progress bar visible.
            val state : DataState<Any>? = t as DataState<Any>?
            when (state) {
                is DataState.SUCCESS -> {
                    val response = state.data as UserRegistrationResponse?
                    with(activity) {
                        // The analytics push is wrapped so that a failure is only logged and flag
                        // handling still runs; a null message is sent as an empty string.
                        try {
                            val data = HashMap<String, Any>()
                            data["message"] = response?.message ?: ""
                            data["is_referral"] = getReferralValue()
                            pushCleverTapEventWithData("REGISTER_FINAL", data, null)
                        } catch (e: Exception) {
                            Utils.logError(e)
                        }
                    }
                    // From here the response must be non-null; a null data value throws at this
                    // line, after the event has already been pushed.
                    response!!

                    // A flag not listed below changes nothing except the progress cleanup that
                    // follows.
                    when{
                        response.flag == 100 || response.flag == 103 || response.flag == 900 -> {
                            activity.showAlertPopup("", response.message)
                        }
                        // Flag 208 is the completed registration: log the user in to CleverTap,
                        // clear the stored registration fields, store the access token, then
                        // restart.
                        response.flag == 208 -> {
                            with(activity) {
                                try {
                                    Log.d("ClevertapTest", "UserProfile 1")
                                    // userId fills both User_Id and Identity, and a null userId is
                                    // sent as an empty string.
                                    val accessToken = response.userId
                                    val profile = HashMap<String, Any>()
                                    profile["User_Id"] = accessToken?:""
                                    profile["Identity"] = accessToken ?: ""
                                    profile["MSG-email"] = true // Enable email notifications
                                    profile["MSG-push"] = true // Enable push notifications
                                    profile["MSG-sms"] = true
                                    val phone: String? = viewModel.prefs.getString2("CONTACT_NUMBER", "")
                                    profile["Phone"] = phone ?: ""
                                    (application as CustomerApp).cleverTapApi?.onUserLogin(profile)
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                }
                            }
                            // LOGIN_REGISTER_STATE is removed and then written as 0 through the
                            // view model.
                            activity.viewModel.prefs.remove2("LOGIN_REGISTER_STATE")
                            activity.viewModel.prefs.remove2("NEW_USER_NAME")
                            activity.viewModel.prefs.remove2("USER_GENDER")
                            activity.viewModel.prefs.remove2("FIRST_NAME")
                            activity.viewModel.prefs.remove2("ADMIN_PANEL_CHECK")
                            activity.viewModel.putInt(0, "LOGIN_REGISTER_STATE")
                            // The token is saved before either restart branch runs.
                            activity.viewModel.prefs.putString("access_token", response.access_token)
                            // A referralAddedFlag of 0 restarts at SplashNewActivity with the
                            // message, or a default text, passed as referralErrorMessage; any
                            // other value uses restartAppWithSplash.
                            if(response.referralAddedFlag==0){
                                val errorMessage = response.message ?:"Failed to fetch data"
                                Timber.d("restartAppWithSplashActivityAndDisplayMessage called")
                                // Restart from the splash screen, passing the error message along
                                val intent = Intent(activity, SplashNewActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK drops the existing back stack,
                                // so going back from the splash cannot return to registration.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                intent.putExtra("referralErrorMessage", errorMessage)
                                activity.startActivity(intent)
                                activity.finish()
                                activity.overridePendingTransition(2130772006, 2130772007)
                            }
                            else{
                                activity.restartAppWithSplash()
                            }
                        }
                        // Flag 207 shows a dialog that cannot be cancelled, and its OK button
                        // triggers the activity's back handling.
                        response.flag == 207 -> {
                            AlertDialog.Builder(activity,R.style.AlertDialogTheme).apply {
                                setTitle("Registration Blocked")
                                setMessage(response.message)
                                setCancelable(false)
                                setPositiveButton("OK"){
                                        dialog, _ -> activity.onBackPressed()
                                }
                                setIcon(android.R.drawable.ic_dialog_alert)
                            }.create().show()
                        }
                    }
                    // This runs after every flag branch, including the 208 path, which has already
                    // finished the activity.
                    with(activity) {
                        binding.progressBar.visibility = View.GONE
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }
                is DataState.FAILURE -> {
                    // Code 429 shows the title and error sent by the server; every other code
                    // shows the generic server error string.
                    when(state.code){
                        //show alert popup to user for code 429
                        429 -> activity.showAlertPopup(state.tittle, state.error)
                        else -> activity.showAlertPopup("", activity.resources.getString(R.string.server_error_message))
                    }
                    with(activity) {
                        binding.progressBar.visibility = View.GONE
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        try {
                            val data = HashMap<String, Any>()
                            // The failure event carries a fixed message instead of the one from
                            // the server.
                            data["message"] = "API Error"
                            data["is_referral"] = getReferralValue()
                            pushCleverTapEventWithData("REGISTER_FINAL", data, null)
                        } catch (e: Exception) {
                            Utils.logError(e)
                        }
                    }
                }
                is DataState.EXCEPTION -> {
                    activity.showAlertPopup("",activity.resources.getString(R.string.server_error_message))
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    with(activity) {
                        try {
                            val data = HashMap<String, Any>()
                            // Only this branch also sends a Firebase bundle; the others pass null
                            // for it. Both the map and the bundle carry flag 500.
                            val firebaseEventParams = Bundle()
                            data["flag"] = 500
                            data["is_referral"] = getReferralValue()
                            firebaseEventParams.putInt("flag", 500)
                            firebaseEventParams.putInt("is_referral", getReferralValue())
                            pushCleverTapEventWithData("REGISTER_FINAL", data, firebaseEventParams)
                        } catch (e: Exception) {
                            Utils.logError(e)
                        }
                    }
                }
                else -> {}
            }
        }
    }
