/*
 * Shows the settings screen and drives logout. onCreate inflates the binding and observes
 * logoutResult, which LogoutBottomSheetListener feeds by calling viewModel.logout; on success it
 * wipes user data, keeps the two server URLs and restarts from the splash screen. onResume
 * registers a connectivity receiver that onPause unregisters, reattaches click listeners, and
 * refills the profile and favourite-place rows from Data.userData and the view model's
 * preferences. The delete-place listeners reach into the public binding and viewModel to update
 * those same rows.
 */
package com.vallabex.presenter.view.drawer_menu

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.databinding.ActivitySettingsBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.CircleTransform
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnClickAction
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.viewmodel.SettingsViewModel
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * Created anew in each onResume and unregistered in onPause, so it is only initialised after
     * the first resume.
     */
    lateinit var networkChangeReceiver: NetworkChangeReceiver
    lateinit var binding: ActivitySettingsBinding
    /**
     * Public so the bottom sheet listeners can call logout and remove saved places.
     */
    val viewModel by viewModels<SettingsViewModel>()
    private val logTag = "Settings"
    /**
     * Each listener is built once with this activity and its own index from 0 to 6, and one
     * instance is shared by every view it is attached to.
     */
    private val profileClickListener = SettingsMenuClickListener(this, 0)
    private val languageClickListener = SettingsMenuClickListener(this, 1)
    private val homeClickListener = SettingsMenuClickListener(this, 2)
    private val workClickListener = SettingsMenuClickListener(this, 3)
    private val rideClickListener = SettingsMenuClickListener(this, 4)
    private val supportClickListener = SettingsMenuClickListener(this, 5)
    private val logoutClickListener = SettingsMenuClickListener(this, 6)

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.menu_settings)
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so updates arrive only while the
        // activity is started or resumed.
        viewModel.logoutResult.observe(this) { response ->
            when (response) {
                is DataState.LOADING -> {
                    Log.d(logTag, "LOADING")
                    showProgressDialog("Please Wait ...")
                }

                is DataState.SUCCESS -> {
                    Log.d(logTag, "SUCCESS")
                    dismissProgressDialog()
                    val result = response.data
                    if (result.error != null) {
                        // Matches when the lower-cased error is a substring of the expired-session
                        // phrase, ignoring case; for example "Session has been expired" matches
                        // and forces a full logout instead of an alert.
                        if ("your session has been expired.".contains(
                                result.error.lowercase(Locale.getDefault()), true
                            )
                        ) {
                            logoutAndResetUrls()
                        } else {
                            showAlertPopup("", result.error)
                        }
                    } else {
                        // A null error means the server accepted the logout, so local state is
                        // torn down.
                        MyFirebaseMessagingService.cancelNotification(this)

                        // clear user data, keeping the server URLs
                        val baseUrl = baseViewModel.prefs.getString("BASE_URL", "https://api.rides.example/")
                        val scheduleUrl = baseViewModel.prefs.getString("SCHEDULE_URL", "https://scheduled-ride.api.rides.example/")
                        // The URLs are read before this call and written back after it; reversing
                        // that order would restore values read from whatever the clear left
                        // behind.
                        Data.clearDataOnLogout(basePrefs)
                        baseViewModel.prefs.putString("BASE_URL", baseUrl)
                        baseViewModel.prefs.putString("SCHEDULE_URL", scheduleUrl)

                        // Runs last so the restarted app starts from the cleared data with the
                        // URLs already restored.
                        restartAppWithSplash()
                    }
                }

                is DataState.FAILURE -> {
                    Log.d(logTag, "FAILURE ${response.code}")
                    dismissProgressDialog()
                    // Failure and exception end with the same alert; only the exception path also
                    // logs the error through Utils.
                    showAlertPopup("", "Connection lost. Please try again later.")
                }

                is DataState.EXCEPTION -> {
                    Log.d(logTag, "LOADING")
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                    Utils.logError(response.exception)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        networkChangeReceiver = NetworkChangeReceiver(binding.snackNetSplash)
        registerReceiver(
            networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // Listeners are set again on every resume; setting a click listener replaces the earlier
        // one, so they do not stack.
        binding.profileIV.setOnClickListener(profileClickListener)
        binding.nameTV.setOnClickListener(profileClickListener)
        binding.phoneTV.setOnClickListener(profileClickListener)
        binding.emailTV.setOnClickListener(profileClickListener)

        binding.homeIV.setOnClickListener(languageClickListener)
        binding.homeTV.setOnClickListener(languageClickListener)
        binding.homeAddressTV.setOnClickListener(languageClickListener)
        binding.deleteHomeTV.setOnClickListener(homeClickListener)

        binding.workIV.setOnClickListener(workClickListener)
        binding.workTV.setOnClickListener(workClickListener)
        binding.workAddressTV.setOnClickListener(workClickListener)
        binding.deleteWorkTV.setOnClickListener(rideClickListener)

        binding.supportIV.setOnClickListener(supportClickListener)
        binding.supportTV.setOnClickListener(supportClickListener)

        binding.logoutIV.setOnClickListener(logoutClickListener)
        binding.logoutTV.setOnClickListener(logoutClickListener)

        // Both language views open LanguageActivity directly with the same bounce-in and fade-out
        // transition instead of going through a menu listener.
        binding.languageIV.setOnClickAction {
            startActivity(Intent(this, LanguageActivity::class.java))
            overridePendingTransition(R.anim.bounce_in_up, R.anim.fade_out)
        }
        binding.languageTV.setOnClickAction {
            startActivity(Intent(this, LanguageActivity::class.java))
            overridePendingTransition(R.anim.bounce_in_up, R.anim.fade_out)
        }

        // When userData is null the app restarts from the splash screen; the favourite-place block
        // below still runs in that case.
        if (Data.userData != null) {
            binding.nameTV.text = Data.userData?.userName.orEmpty()
            binding.phoneTV.text = Data.userData?.phoneNo.orEmpty()
            // Implementing logic to show the email if the user registered using email
            val indexEmail = Data.userData?.email?.indexOf("@email.com")
            val indexDomain = Data.userData?.email?.indexOf("@domain.com")
            // The address is shown only when it is non-null and contains neither suffix; a null
            // address, or any address containing @email.com or @domain.com, hides the row.
            if (indexEmail == null || indexEmail != -1 || indexDomain == null || indexDomain != -1) {
                binding.emailTV.visibility = View.GONE
            } else {
                binding.emailTV.text = Data.userData?.email
            }
            try {
                // The image is resized to 300 by 300 only if it is larger, is kept out of
                // Picasso's memory cache, and any exception from the request is logged rather than
                // crashing the screen.
                Picasso.get().load(Data.userData?.userImage).noPlaceholder().transform(CircleTransform()).resize(300, 300).onlyScaleDown()
                    .memoryPolicy(MemoryPolicy.NO_STORE).into(binding.profileIV)
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } else {
            restartAppWithSplash()
        }

        // Saved favourite places
        if (viewModel.prefs.getString("favourite_home", "") != null && viewModel.prefs.getString("favourite_home", "") != "") {
            binding.homeAddressTV.text = viewModel.prefs.getString("favourite_home", "")
            binding.deleteHomeTV.visibility = View.VISIBLE
        } else {
            binding.homeAddressTV.setText(R.string.settings_activity_favourite_place_hint)
            binding.deleteHomeTV.visibility = View.GONE
        }

        // Same rule for favourite_work, matching the state DeleteWorkBottomSheetListener leaves
        // after deletion.
        if (viewModel.prefs.getString("favourite_work", "") != null && viewModel.prefs.getString("favourite_work", "") != "") {
            binding.workAddressTV.text = viewModel.prefs.getString("favourite_work", "")
            binding.deleteWorkTV.visibility = View.VISIBLE
        } else {
            binding.workAddressTV.setText(R.string.settings_activity_home_address_hint)
            binding.deleteWorkTV.visibility = View.GONE
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(networkChangeReceiver)
    }
}
