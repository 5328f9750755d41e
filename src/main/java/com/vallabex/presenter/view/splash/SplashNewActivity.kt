/*
 * Plays a splash animation while the app checks location permission, location providers, Play
 * Services and the stored access token, then opens a mobile-number, login or dashboard screen.
 * Leaving the splash screen depends on two flags: `animationEnded`, set by the animator listener,
 * and `startAppApiResponseAvailable`, set once a destination intent is chosen. `goToNextActivity`
 * moves on only when both flags are true and location providers are enabled, so whichever event
 * comes last triggers the move. `onResume` creates the shared `Data.locationFetcher` and `onPause`
 * stops and clears it. Deep links from notification extras or Firebase Dynamic Links are passed to
 * `setPendingUri`.
 */
package com.vallabex.presenter.view.splash

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.databinding.SplashNewBinding
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.domain.location.LocationUpdate
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.SystemInfoActivity
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.auth.SplashLogin
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashNewActivity : Hilt_SplashNewActivity(), LocationUpdate {

    /**
     * Injected preferences handed to `LocationFetcher`; the rest of the screen reads and writes
     * through `viewModel.prefs` instead.
     */
    @Inject
    lateinit var prefs: Prefs

    val viewModel: BaseViewModel by viewModels()
    val binding: SplashNewBinding by lazy { SplashNewBinding.inflate(layoutInflater) }

    /**
     * Each place in this class that sets `startAppApiResponseAvailable` to true also assigns this
     * intent before calling `goToNextActivity`, so it is initialised whenever it is started.
     */
    private lateinit var nextActivityIntent : Intent
    /**
     * Reset to false by every `startAppFlow`, so a new animation must finish before the app can
     * leave this screen.
     */
    private var animationEnded : Boolean = false
    /**
     * True once a destination is known. It is set by the no-token path or by the application
     * live-data observer, and reset by `startAppFlow`.
     */
    private var startAppApiResponseAvailable = false
    val GOOGLE_SERVICES_REQUEST_CODE = 101

    /**
     * Coroutines launched here resume on the main thread, so the login call and the retry-layout
     * update after the IP lookup run on the UI thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)


    override fun getLogoImageView(): ImageView? =
        null

    override fun setupView() {}

    /**
     * Runs again after every return to the screen, including after the permission dialog or the
     * settings screen. With fine location granted, it restarts the whole flow each time.
     */
    override fun onResume() {
        super.onResume()
        if (areLocationProvidersEnabled()) {
            // `onPause` sets this to null, so each resume with providers on builds a new fetcher.
            if( Data.locationFetcher == null)
                Data.locationFetcher = LocationFetcher(this, 1000, 2, prefs)
        }

        val availability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS shows the Play Services error and skips the prompt to
        // enable location.
        if(availability.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            showPlayServicesError()
        }
        else { // Google Play service is available
            try {
                if (!areLocationProvidersEnabled()) {
                    requestEnableLocation()
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }
        // Without the permission, the flow is started later from `onRequestPermissionsResult` or
        // `onActivityResult`.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            startAppFlow()
    }

    /**
     * Stores the latest fix in the shared `Data` coordinates that the login body reads.
     * `mockStatus` is not used here.
     */
    override fun onLocationUpdate(location: Location, mockStatus: Int) {
        Data.latitude = location.latitude
        Data.longitude = location.longitude
    }

    /**
     * Has three outcomes. With a token and a network connection, it looks up the IP and calls
     * `accessTokenLogin`, and the result arrives later through the application live data. With a
     * token but no connection, it shows the retry layout. Without a token, it routes straight to
     * the mobile-number screen.
     */
    private fun checkAccessTokenAndLogin() {
        val accessToken = Utils.getAccessToken(this)
        // A missing stored device token becomes an empty string rather than null.
        Data.deviceToken = viewModel.prefs.getString("DEVICE_TOKEN", "") ?: ""
        Utils.getUniqueDeviceId(this)
        // A token counts as absent only when it equals the empty string.
        if (!"".equals(accessToken, true)) {
            if (AppStatus.isNetworkConnected(this)) {
                // When a fetcher exists, its coordinates replace the values set by
                // `onLocationUpdate`. The getters' results are asserted non-null with `!!`.
                if (Data.locationFetcher != null) {
                    Data.latitude = Data.locationFetcher?.getLatitude()!!
                    Data.longitude = Data.locationFetcher?.getLongitude()!!
                }
                scope.launch {
                    // The IP lookup runs on the IO dispatcher; `await` brings the result back to
                    // the main-thread coroutine before the login call.
                    val ip = async(Dispatchers.IO){ getIpAddress() }.await()
                    // A null or empty IP skips the login call and shows the retry layout instead.
                    if(!ip.isNullOrEmpty())
                        viewModel.accessTokenLogin(AccessTokenLoginBody(accessToken, Data.deviceToken, Data.latitude, Data.longitude
                            , Data.appVersion, "0", Data.uniqueDeviceId, SystemInfoActivity.getProp(getString(R.string.system_property)) ?: ""
                            , SystemInfoActivity.getUname() ?: "", ip, SystemInfoActivity.checkEmulator(), null), 0)
                        { code -> (application as CustomerApp).setPaymentMethod(Utils.convertPaymentCode(code)) }
                    else
                        binding.retryLayout.visibility = View.VISIBLE

                }
            } else {
                binding.retryLayout.visibility = View.VISIBLE
            }
        } else {
            // Without a token, the stored dynamic-link endpoint is cleared. Navigation still waits
            // for the animation to end unless it has already ended.
            viewModel.prefs.remove("DYNAMIC_LINK_ENDPOINT")
            startAppApiResponseAvailable = true
            nextActivityIntent = Intent(this@SplashNewActivity, MobileNumberActivity::class.java)
            binding.retryLayout.visibility = View.GONE
            Log.d("TAG", "from no access token block")
            goToNextActivity()
        }
    }

    /**
     * Resets both gating flags and replays the animation before starting the token check, so an
     * earlier animation end cannot send the user on with a stale result.
     */
    private fun startAppFlow() {
        startAppApiResponseAvailable = false
        animationEnded = false
        binding.animationView.playAnimation()
        runOnUiThread { EnableAndroidSimplePermission(this, true) }
        checkAccessTokenAndLogin()
        try{
            // Preferences take the value first and the key second here.
            viewModel.prefs.putLong(System.currentTimeMillis(), "startUpTimeInMillis")
        }catch (ex:Exception){
            Utils.logError(ex)
        }
    }

    /**
     * Unlike `tryReloading`, this does not replay the animation, so `animationEnded` keeps the
     * value it already has.
     */
    fun retryAgain(view: View?) {
        binding.retryLayout.visibility = View.GONE
        if (AppStatus.isNetworkConnected(this)) {
            checkAccessTokenAndLogin()
        } else {
            binding.retryLayout.visibility = View.VISIBLE
        }
    }

    /* This function is only used in splash activity
     * after error occurred and the retry is required.
     */
    fun tryReloading(view: View?) {
        binding.retryLayout.visibility = View.GONE
        startAppFlow()
    }

    fun callVALLABEX(view: View?) {
        // An ACTION_VIEW intent with a `tel:` URI opens the dialer with the number filled in; it
        // does not place the call.
        val callVallabex = Intent(Intent.ACTION_VIEW)
        callVallabex.data = Uri.parse("tel:" + getString(R.string.vallabex_phone_number))
        startActivity(callVallabex)
    }

    /**
     * Called from each event that can complete a condition: the end of the animation, the no-token
     * path and the live-data observer. It does nothing until all conditions hold and only logs
     * which one is missing.
     */
    private fun goToNextActivity(){
        if(areLocationProvidersEnabled()) {
            if (animationEnded && startAppApiResponseAvailable) {
                startActivity(nextActivityIntent)
                // `finish` removes the splash screen from the back stack. The transition override
                // comes after it so it applies to this switch.
                finish()
                overridePendingTransition(R.anim.no_animation, R.anim.slide_to_left)
            }else
                Log.d("TAG", "App Stuck Here animationEnded: $animationEnded startAppApiResponseAvailable: $startAppApiResponseAvailable ")
        }else
            Log.d("TAG", "App Stuck Here")
    }

    /**
     * Must match the code passed to `requestPermissions` in `onCreate`; other codes are ignored in
     * `onRequestPermissionsResult`.
     */
    val locationPermissionRequestCode = 99

    /**
     * Restarts the flow for any request code or result code, for example on return from the
     * location-settings screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        startAppFlow()
    }

    /**
     * On a grant, this starts the token check directly, and `onResume` will run `startAppFlow`
     * again as well. On a denial, the dialog shown depends on whether Android will still show the
     * system prompt.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    checkAccessTokenAndLogin()
                }

            } else {
                // On API 23 and above, no rationale plus a permission that is still not granted
                // means the system prompt will no longer appear. The user is then offered an OK
                // button and a settings button instead of a plain exit.
                if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    val alertDialog = AlertDialog.Builder(this).setTitle("Permission Denied!").setMessage("You have denied location permission. Please go to settings and allow VALLABEX to access your location.")
                        .setCancelable(false).setPositiveButton("OK", SplashDialogListener(this, 0))
                        .setNeutralButton("Go to Settings", SplashDialogListener(this, 1)).create()
                    alertDialog.show()
                } else {
                    val alertDialog = AlertDialog.Builder(this).setTitle("Permission Missing!").setMessage("VALLABEX needs location permission to find you a ride.")
                        .setCancelable(false).setPositiveButton("Exit", SplashDialogListener(this, 2)).create()
                    alertDialog.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("onCreate", "SplashNew")
        setContentView(binding.root)
        
        // The end of the animation is one of the two events that can move the app on. Cancel and
        // repeat are ignored, so a cancelled animation never sets `animationEnded`.
        binding.animationView.setAnimation(R.raw.vallabex_new_animation)
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animationEnded = true
                Log.d("TAG", "from onAnimationEnd to goToNextActivity()")
                goToNextActivity()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        try {
            val bundle = intent?.extras
            if (bundle != null) {
                // A non-blank `noti_deeplink` extra from the launching intent is kept as the
                // pending URI for later handling.
                val deepLink = bundle.getString("noti_deeplink")
                if (!deepLink.isNullOrBlank()) {
                    setPendingUri(Uri.parse(deepLink))
                }
            }
            viewModel.prefs.putLong(System.currentTimeMillis(), "startUpTimeInMillis")
        } catch (ex: Exception) {
            Utils.logError(ex)
        }

        // <editor-fold desc="Observers">
        (application as CustomerApp).emailVerifiedLiveData.observe(this){
            if (it == 5) {
                startAppApiResponseAvailable = true
                nextActivityIntent = Intent(this@SplashNewActivity, MobileNumberActivity::class.java)
                binding.retryLayout.visibility = View.GONE
                Log.d("TAG", "from baseOnStartAppApiResponseUiUpdate observer 3")
                goToNextActivity()
            } else if (it == 2) { // go to dashboard
                startAppApiResponseAvailable = true
                nextActivityIntent = Intent(this@SplashNewActivity, DashboardActivity::class.java)
                // A referral error from the launching intent is passed on to the dashboard.
                if(intent.hasExtra("referralErrorMessage"))
                    nextActivityIntent.putExtra("referralErrorMessage", intent.getStringExtra("referralErrorMessage"))
                try{
                    // Marks that the startup time should be calculated. It pairs with the
                    // `startUpTimeInMillis` timestamp written at launch.
                    viewModel.prefs.editor.putBoolean("calculateStartupTime", true).apply()
                }catch (e:Exception){
                    Utils.logError(e)
                }
                Log.d("TAG", "from baseOnStartAppApiResponseUiUpdate observer 2")
                goToNextActivity()
            } else if (it == 4) { // display retry button
                binding.retryLayout.visibility = View.VISIBLE
            } else if (it == 0) { // go to login page
                startAppApiResponseAvailable = true
                nextActivityIntent = Intent(this@SplashNewActivity, SplashLogin::class.java)
                Log.d("TAG", "from baseOnStartAppApiResponseUiUpdate observer 1")
                goToNextActivity()
            }
        }

        viewModel.errorMessage.observe(this) { errorMessage -> showAlertPopup("", errorMessage) }

        // Only a true value dismisses the progress dialog; false is ignored.
        viewModel.failed.observe(this) { failure ->
            if (failure) {
                dismissProgressDialog()
            }
        }

        // The dialog appears only when an access-token response is already present. A forced
        // update (`isForce == 1`) hides the cross, so the update button is the only way out. The
        // cross dismisses the dialog and also finishes the activity.
        viewModel.appUpdate.observe(this) { update ->
            val mandatoryUpdate = update.isForce == 1
            baseViewModel.accessTokenResponse.value?.let { response ->
                try {
                    val alertDialog = AlertDialog.Builder(this, R.style.DialogHorizontalMargin)
                    val dialogView = View.inflate(this, R.layout.pop_update_app_new, null)
                    alertDialog.setView(dialogView)
                    val updateButton = dialogView.findViewById<Button>(R.id.btn_update)
                    val crossButton = dialogView.findViewById<ImageView>(R.id.img_cross)
                    crossButton.visibility = if (mandatoryUpdate) View.GONE else View.VISIBLE
                    val bookingAlertDialog = alertDialog.create()
                    updateButton.setOnClickListener(AppUpdateDialogListener(bookingAlertDialog, this, response))
                    crossButton.setOnClickListener { bookingAlertDialog.dismiss(); finish() }
                    bookingAlertDialog.setCancelable(false)
                    bookingAlertDialog.show()
                } catch(e:Exception){
                    e.printStackTrace()
                }
            }
        }

        viewModel.dynamicLinkReady.observe(this) {
            openAboutUs()
        }

        // Home sections are cached only when the list is non-null and non-empty. The engagement
        // state and start-app status are always pushed.
        viewModel.accessTokenResponse.observe(this) { response ->
            val homeSections = response.home_sections
            if (homeSections != null && !homeSections.isEmpty())
                BaseActivity.cacheHomeSections(homeSections)

            updateEngagementState(response)
            pushStartAppStatus(response)
        }

        viewModel.sessionExpired.observe(this) { expired ->
            if (expired) {
                logoutAndResetUrls()
            }
        }

        viewModel.apiError.observe(this) { errorMessage -> showAlertPopup(null, errorMessage) }
        // </editor-fold>

        try {
            viewModel.prefs.putLong(System.currentTimeMillis(), "startUpTimeInMillis")
        }catch (e:Exception){
            Utils.logError(e)
        }

        binding.callButton.typeface = Data.getFont(this)

        // The first launch without permission either explains why it is needed first or asks
        // directly. The answer arrives in `onRequestPermissionsResult` with
        // `locationPermissionRequestCode`.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder(this).setTitle("Permission Required!").setMessage("VALLABEX cannot operate without location permission. Please allow VALLABEX to access your location.")
                    .setPositiveButton("OK", SplashDialogListener(this, 3))
                    .create().show()
            } else
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode)
        }

        // A saved home place with latitude or longitude exactly 0.0 is dropped, together with its
        // stored name. For example, (12.9, 0.0) is removed, while (12.9, 77.6) is kept.
        if (viewModel.prefs.getObject(LatLng::class.java, "fav_home_latLng") != null && (viewModel.prefs.getObject(LatLng::class.java, "fav_home_latLng")?.latitude == 0.0
                    || viewModel.prefs.getObject(LatLng::class.java, "fav_home_latLng")?.longitude == 0.0)) {
            viewModel.prefs.remove("fav_home_latLng")
            viewModel.prefs.remove("favourite_home")
        }

        // The same cleanup is applied to the saved work place.
        if (viewModel.prefs.getObject(LatLng::class.java, "fav_work_latLng") != null && (viewModel.prefs.getObject(LatLng::class.java, "fav_work_latLng")?.latitude == 0.0
                    || viewModel.prefs.getObject(LatLng::class.java, "fav_work_latLng")?.longitude == 0.0)) {
            viewModel.prefs.remove("fav_work_latLng")
            viewModel.prefs.remove("favourite_work")
        }

        // Read after the cleanup, so a removed favourite shows here as an empty string.
        Data.favouriteHome = viewModel.prefs.getString("favourite_home", "") ?: ""
        Data.favouriteWork = viewModel.prefs.getString("favourite_work", "") ?: ""

        // A single try block covers all of these fields, so an exception part way through leaves
        // the later fields unset.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            Data.appVersion = packageInfo.versionCode
            Data.versionName = packageInfo.versionName
            Data.packageName = packageInfo.packageName
            Data.osVersion = Build.VERSION.RELEASE
            Data.country = resources.configuration.locale.getDisplayCountry(Locale.getDefault())
            // Manufacturer and model are joined with no separator.
            Data.deviceName = Build.MANUFACTURER + Build.MODEL
        } catch (e: Exception) {
            Utils.logError(e)
        }

        // The mode argument picks the action for each button: 0 is used for retry and 1 for the
        // call button.
        binding.retryButton.setOnClickListener(SplashButtonListener(this, 0))
        binding.callButton.setOnClickListener(SplashButtonListener(this, 1))


        // When the activity was opened by a Firebase Dynamic Link, the link becomes the pending
        // URI; a null result or null link is skipped. Failures are ignored, and the splash
        // continues as normal.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, OnSuccessListener<PendingDynamicLinkData> { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null)
                    deepLink = pendingDynamicLinkData.link
                if (deepLink != null) {
                    setPendingUri(deepLink)
                }
            }).addOnFailureListener(this) { e -> }
    }


    /**
     * Applies the same `noti_deeplink` handling as `onCreate` to an intent delivered while this
     * activity already exists.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        if (bundle != null) {
            val deepLink = bundle.getString("noti_deeplink")
            if (!deepLink.isNullOrBlank()) {
                setPendingUri(Uri.parse(deepLink))
            }
        }
    }

    /**
     * Stops updates and always sets the shared fetcher to null, even when it was already null, so
     * the next `onResume` starts from a fresh fetcher. Errors here are only logged.
     */
    override fun onPause() {
        super.onPause()

        try {
            if( Data.locationFetcher != null) {
                Data.locationFetcher?.stopUpdates()
            }
            Data.locationFetcher = null
        } catch (e:Exception){
            e.printStackTrace()
            Utils.logError(e)
        }
    }

}
