/*
 * Drives the password step of customer login and the automatic login with a stored access token,
 * and shows the results. A tap on the fab, or the keyboard's done action, gathers the password,
 * device details and an IP address off the main thread and hands them to the view model. Results
 * come back through LiveData observers registered in onCreate. A successful password login stores
 * the new token and user id, then continues through accessTokenLogin. Location, device and version
 * values live in the shared Data object: onResume and onPause create and release the fetcher,
 * while onCreate fills in the version fields. The fab is disabled while a request is pending, and
 * every outcome path enables it again.
 */
package com.vallabex.presenter.view.auth

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.gson.Gson
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.databinding.SplashLoginBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.domain.location.LocationUpdate
import com.vallabex.domain.utils.AppStatus
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.NetworkChangeReceiver
import com.vallabex.domain.utils.SystemInfoActivity
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnClickLister
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.viewmodel.auth.SplashLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

@AndroidEntryPoint
class SplashLogin :Hilt_SplashLogin(),LocationUpdate {
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it exists for the
     * activity's whole lifetime.
     */
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private val tag:String = SplashLogin::class.java.simpleName
    /**
     * Runs on the main thread, so work launched here can touch views and the view model directly
     * after awaiting IO jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Inflated lazily without a parent; the first access, in onCreate's setContentView, creates
     * it.
     */
    val binding by lazy { SplashLoginBinding.inflate(layoutInflater,null,false) }
    val viewModel by viewModels<SplashLoginViewModel>()
    /**
     * Identifies the fine-location request made in onCreate.
     */
    val locationPermissionRequestCode = 99
    override fun setupView() {
        binding.toolbar.titleText.text = ""
    }

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    /**
     * Continues login using the stored access token. An empty token clears the dynamic-link
     * preference and sends the user to MobileNumberActivity. If a token exists but there is no
     * network, an alert is shown. Otherwise the IP address is looked up on an IO thread and the
     * token login body is sent with a callback that forwards its Int result to onAppUpdateResult.
     * Every branch that stays on this screen enables the fab again.
     */
    public fun accessTokenLogin() {
        val accessToken = Utils.getAccessToken(this)
        // A missing preference becomes an empty string, so Data.deviceToken is never null.
        Data.deviceToken = viewModel.prefs.getString("DEVICE_TOKEN", "") ?: ""
        Utils.getUniqueDeviceId(this)
        if (!"".equals(accessToken, ignoreCase = true)) {
            if(AppStatus.isNetworkConnected(applicationContext)){
               // Takes the latest fix from the shared fetcher when one exists; otherwise the
               // coordinates last stored in Data are sent.
               if (Data.locationFetcher != null) {
                    Data.latitude = Data.locationFetcher?.getLatitude()!!
                   Data.longitude = Data.locationFetcher?.getLongitude()!!
                }
                Log.d("TestTime 3", System.currentTimeMillis().toString())
                scope.launch {
                    // Only the IP lookup runs on IO; awaiting it resumes on the main scope before
                    // the view model is called.
                    val deferredJobIP = async(Dispatchers.IO) {
                        getIpAddress()
                    }
                    val ips = deferredJobIP.await()
                    // A null or empty IP is treated as a lost connection, and no request is sent.
                    if(!ips.isNullOrEmpty()){
                        val body = AccessTokenLoginBody(accessToken, Data.deviceToken,Data.latitude,Data.longitude, Data.appVersion, "0", Data.uniqueDeviceId,SystemInfoActivity.getProp(getString(R.string.ro_baseband_version)) ?: "",SystemInfoActivity.getUname() ?: "",ips,SystemInfoActivity.checkEmulator(), null)
                        viewModel.accessTokenLogin(body, 1, SplashLoginAppUpdateCallback(this@SplashLogin))
                    } else {
                        showError("Connection lost. Please try again later.")
                        binding.fab.isEnabled = true
                        binding.fab.isClickable = true
                    }
                }
            }else{
                showAlertPopup("", getString(R.string.please_connect))
                binding.fab.isEnabled = true
                binding.fab.isClickable = true
            }
        }else{
            // With no token there is nothing to resume, so the stored dynamic-link endpoint is
            // dropped and login restarts at the phone number screen.
            viewModel.prefs.remove("DYNAMIC_LINK_ENDPOINT")
            startActivity(Intent(this, MobileNumberActivity::class.java))
            finish()
            binding.fab.isEnabled = true
            binding.fab.isClickable = true
        }
    }

    /**
     * Keeps the shared coordinates current, so later login bodies carry the newest position even
     * without reading the fetcher.
     */
    override fun onLocationUpdate(location: Location, updateCode: Int) {
        Data.latitude = location.latitude
        Data.longitude = location.longitude
    }

    /** A payment-method code from the login data becomes the app's payment method. */
    fun onAppUpdateResult(value: Int) {
        (application as CustomerApp).setPaymentMethod(value.toString())
    }

    /**
     * Also hides the inline spinner, so every error popup ends the loading state.
     */
    fun showError(msg: String) {
        showAlertPopup("", msg)
        binding.progressBar.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Sets up the connectivity banner, asks for location permission, registers all observers,
     * wires the password field and buttons, and fills the device fields in Data that the login
     * calls read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        networkChangeReceiver = NetworkChangeReceiver()
        // The receiver shows connectivity changes in this banner view.
        networkChangeReceiver.networkBar = binding.snackNetSplash
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkChangeReceiver, intentFilter)

        // If the user has already refused once, only an explanation dialog is shown, and the
        // permission is not requested again from here.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Location access hasn't been granted yet, so request it
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // Explain to the user why location permission is needed
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Permission Required!")
                builder.setMessage(
                    "VALLABEX cannot operate without location permission. Please " + "allow VALLABEX to access your location."
                )
                builder.setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()

                }
                val dialog = builder.create()
                dialog.show()
            } else {
                // Request location permission from the user
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode
                )
            }
        }
        // Handles the password login request. LOADING only refreshes coordinates. FAILURE and
        // EXCEPTION show a generic error and log an analytics event with user_id -1. SUCCESS
        // parses the JSON body.
        viewModel.sendLoginState.observe(this){
            when (it) {
                is DataState.LOADING -> {
                    Log.d("$tag-loading", "Loading")
                    if (Data.locationFetcher != null) {
                        Data.latitude = Data.locationFetcher?.getLatitude()!!
                        Data.longitude = Data.locationFetcher?.getLongitude()!!
                    }
                }
                is DataState.FAILURE -> {
                    Log.d("$tag-failure", "${it.error} - ${it.code}")
                    showError("Connection lost. Please try again later.")
                    binding.fab.isEnabled = true
                    binding.fab.isClickable = true
                    try {
                        val map = HashMap<String, Any>()
                        val extras = Bundle()
                        map["user_id"] = -1
                        map["message"] = "API Error"
                        pushCleverTapEventWithData("CUSTOMER_LOGIN", map,extras)
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                }
                is DataState.SUCCESS -> {
                    // The response carries the access token, so its body is not logged
                    Log.d("$tag-success", "Success")
                    val jsonString: String = it.data as String
                    Log.d("TimeTest 5", System.currentTimeMillis().toString())

                    try {
                        val rootJSON = JSONObject(jsonString)
                        val errorEventMap = HashMap<String, Any>()
                        // isNull is true both when "error" is absent and when it is JSON null, so
                        // either case counts as success.
                        if (rootJSON.isNull("error")) {
                            // not error
                            val userData = rootJSON.getJSONObject("user_data")
                            // The token is saved before accessTokenLogin is called below, so that
                            // call goes down the token branch instead of back to the phone number
                            // screen.
                            viewModel.prefs.putString("access_token", userData.getString("access_token"))
                            if (userData.has("user_id")) {
                                // The user id is stored and also used as the analytics identity; a
                                // response without user_id only logs a bare login event.
                                viewModel.putInt(userData.getInt("user_id"), "android_customer_user_id")
                                errorEventMap["user_id"] = userData.getInt("user_id")
                                errorEventMap["message"] = "Login Successful"

                                try {
                                    Log.d("ClevertapTest", "UserProfile 1")
                                    val id = userData.getInt("user_id")
                                    val fUserAttr = HashMap<String?, Any?>()
                                    fUserAttr["User_Id"] = id
                                    fUserAttr["Identity"] = id
                                    fUserAttr["MSG-email"] = true
                                    fUserAttr["MSG-push"] = true
                                    fUserAttr["MSG-sms"] = true
                                    fUserAttr["Phone"] =
                                        viewModel.prefs.getString("CONTACT_NUMBER", "") ?: ""
                                    (application as CustomerApp).cleverTapApi?.onUserLogin(fUserAttr)
                                    errorEventMap["user_id"] = id
                                    errorEventMap["user_id"] = id
                                    pushCleverTapEventWithData("CUSTOMER_LOGIN", errorEventMap,null)
                                } catch (e: Exception) {
                                    Utils.logError(e)
                                }
                            }
                            else{
                                pushCleverTapEvent("CUSTOMER_LOGIN")
                            }
                            // Chains straight into the token login, which sends device and
                            // location details and triggers the later observers such as appUpdate
                            // and accessTokenResponse.
                            accessTokenLogin()
                        } else {
                            val errorFlag = rootJSON.getInt("flag")
                            val errorMsg = rootJSON.getString("error")
                            errorEventMap["message"] = errorMsg
                            // The match ignores case, so "Your Session Has Been Expired." also
                            // logs the user out instead of showing a popup.
                            if ("your session has been expired."
                                    .equals(errorMsg.lowercase(Locale.getDefault()), ignoreCase = true)
                            ) {
                                logoutAndResetUrls()
                            } else {
                                if (0 == errorFlag) {
                                    showError(errorMsg)
                                } else if (1 == errorFlag) {
                                    showError(errorMsg)
                                } else if (3 == errorFlag) {
                                    // Flag 3 shows an inline message under the password field
                                    // rather than a popup.
                                    binding.errorTV.text = "Password is incorrect"
                                    binding.errorTV.visibility = View.VISIBLE
                                    binding.progressBar.visibility = View.GONE
                                } else if (2 == errorFlag) {
                                    if (rootJSON.has("phone_no")) {
                                        rootJSON.getString("phone_no")
                                    }
                                    if (rootJSON.has("email")) {
                                        rootJSON.getString("email")
                                    }
                                    // Flag 2 clears the shared nonce; no popup is shown for it.
                                    Data.nounce = ""
                                } else {
                                    showError(errorMsg)
                                }
                            }
                            // Reached for every error flag, so the user can always try again.
                            binding.fab.isEnabled = true
                            binding.fab.isClickable = true
                            try {
                                errorEventMap["user_id"] = -1
                                pushCleverTapEventWithData("CUSTOMER_LOGIN", errorEventMap,null)
                            } catch (e: Exception) {
                                Utils.logError(e)
                            }
                        }
                    } catch (e: Exception) {
                        Utils.logError(e)
                        showError("Connection lost. Please try again later.")
                        binding.fab.isEnabled = true
                        binding.fab.isClickable = true
                    }
                }
                is DataState.EXCEPTION -> {
                    Log.d("$tag-exception", it.error)
                    try {
                        val errorEventMap = HashMap<String, Any>()
                        errorEventMap["user_id"] = -1
                        errorEventMap["message"] = "Exception"
                        pushCleverTapEventWithData("CUSTOMER_LOGIN", errorEventMap,null)
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                    showError("Connection lost. Please try again later.")
                    binding.fab.isEnabled = true
                    binding.fab.isClickable = true
                }
            }
        }
        (application as CustomerApp).emailVerifiedLiveData.observe(this) { activeFragment ->
            if (activeFragment == null) {
                return@observe
            }
            when (activeFragment) {
                1 -> {
                    startActivity(Intent(this@SplashLogin, SplashLogin::class.java))
                    finish()
                    overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_pop_exit_anim)
                }
                3 -> {
                    startActivity(Intent(this@SplashLogin, DashboardActivity::class.java))
                    finishAffinity()
                }
            }
        }



        // Generic view model error text; the fab is enabled again because the pending request is
        // over.
        viewModel.errorMessage.observe(this) {
            showAlertPopup("", it)
            binding.fab.isEnabled = true
            binding.fab.isClickable = true
        }

        // Only a true value ends the pending state; false leaves the UI unchanged.
        viewModel.failed.observe(this){ isExpired ->
            isExpired.let {
                if(it){
                    dismissProgressDialog()
                    binding.fab.isEnabled = true
                    binding.fab.isClickable = true
                }

            }
        }
        // Shows the update prompt. It cannot be cancelled by tapping outside or pressing back, and
        // when isForce is 1 the close icon is hidden, so the dialog stays until Update is tapped.
        viewModel.appUpdate.observe(this){ appUpdate->
            val force = appUpdate.isForce

            try {
                val builder = AlertDialog.Builder(this@SplashLogin, R.style.AppCompatAlertDialogStyle)
                val inflater = LayoutInflater.from(this@SplashLogin)
                val dialogView = inflater.inflate(R.layout.layout_update, null)
                builder.setView(dialogView)

                val updateButton = dialogView.findViewById<Button>(R.id.update)
                val closeButton = dialogView.findViewById<ImageView>(R.id.close)

                // Set visibility based on force property
                closeButton.visibility=if(force == 1) View.GONE else View.VISIBLE

                val dialog = builder.create()

                updateButton.setOnClickListener {
                    dialog.dismiss()
                    // Opens this app's store listing through the market scheme, using packageName.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }

                closeButton.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.setCancelable(false)
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModel.sessionExpired.observe(this) {
            if (it) {
                logoutAndResetUrls()
            }
        }

        viewModel.dynamicLinkReady.observe(this) {
            openAboutUs()
            binding.fab.isEnabled = true
            binding.fab.isClickable = true
        }

        // Applies the token login response: home sections are cached only when the list is
        // non-empty, then the engagement state and start status are pushed.
        viewModel.accessTokenResponse.observe(this) {

            if (it.home_sections != null && it.home_sections!!.size > 0) {
                cacheHomeSections(it.home_sections!!)
            }
            updateEngagementState(it)
            pushStartAppStatus(it)
        }

        // Handles the forgot-password request with a progress dialog instead of the inline
        // spinner.
        viewModel.forgotPasswordState.observe(this) {
            when (it) {

                is DataState.LOADING -> {
                    Log.d("$tag-loading", "Loading")
                    showProgressDialog("")
                }

                is DataState.FAILURE -> {
                    Log.d("$tag-failure", "${it.error} - ${it.code}")
                    dismissProgressDialog()
                    showAlertPopup("", "Please try again")

                }

                is DataState.SUCCESS -> {
                    Log.d("$tag-success", Gson().toJson(it))
                    dismissProgressDialog()
                    // Only a response flag of 143 moves on to OtpConfirmation in forgot-password
                    // mode with the stored contact number; any other response shows its message,
                    // if there is one.
                    if (it.data?.flag != null && it.data.flag == 143) {
                        val intent = Intent(this, OtpConfirmation::class.java)
                        intent.putExtra("FORGOT_PASS_FLAG", true)
                        intent.putExtra("CONTACT_NUMBER", viewModel.getString("CONTACT_NUMBER", ""))
                        startActivity(intent)
                        overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_pop_exit_anim)
                        finish()
                    } else {
                        it.data?.message?.let { it1 -> showAlertPopup("", it1) }
                    }
                }

                is DataState.EXCEPTION -> {
                    Log.d("$tag-exception", it.error)
                    dismissProgressDialog()
                    showAlertPopup("", "Connection lost. Please try again later.")
                }
            }

        }

        binding.passwordET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Unused
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The visibility toggle is offered only while the field has text. Any edit enables
                // the fab again and hides the inline error.
                binding.passwordLayout.isPasswordVisibilityToggleEnabled = binding.passwordET.text.toString().isNotEmpty()
                binding.fab.isEnabled = true
                binding.errorTV.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {
                // Unused
            }
        })

        // Only when a contact number was passed in does the screen focus the password field and
        // bring up the keyboard.
        if (intent.hasExtra("CONTACT_NUMBER")) {
            binding.passwordET.requestFocus()
            // Waits 200 ms after focus is requested before asking for the soft keyboard.
            binding.passwordET.postDelayed({
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.passwordET, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }

        // Validates and submits the password. The fab is disabled first, so repeated taps cannot
        // send duplicate requests until an outcome path enables it again.
        binding.fab.setOnClickLister {
            if (AppStatus.isNetworkConnected(this)) {
                binding.fab.isEnabled = false
                binding.fab.isClickable = false
                Utils.hideKeyboard(this, binding.fab)
                binding.progressBar.visibility = View.VISIBLE
                Timber.e("IMMEDIATE_LOGIN PRESS")

                // Requires the CONTACT_NUMBER extra; if the screen was started without it, the
                // non-null assertion throws here.
                val contact_number = intent.getStringExtra("CONTACT_NUMBER")!!.trim { it <= ' ' }
                // The trim predicate removes spaces and control characters at both ends, so a
                // whitespace-only password counts as empty.
                val password = binding.passwordET.text.toString().trim { it <= ' ' }
                if ("".equals(password, ignoreCase = true)) {
                    binding.passwordET.requestFocus()
                    binding.progressBar.visibility = View.GONE
                    binding.errorTV.text = "Please enter password"
                    binding.errorTV.visibility = View.VISIBLE
                    binding.fab.isEnabled = true
                    binding.fab.isClickable = true
                    try {
                        val extras = Bundle()
                        extras.putString("Without_password_entered", viewModel.prefs.getString("CONTACT_NUMBER", ""))
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                } else {
                    Timber.e("IMMEDIATE_LOGIN API METHOD")
                    if (AppStatus.isNetworkConnected(applicationContext)) {
                        Timber.e("IMMEDIATE_LOGIN HITTING")
                        // The IP, baseband and kernel lookups are started together on IO and then
                        // awaited in turn, so their waits overlap. A null from any of them is sent
                        // as an empty string.
                        scope.launch {
                            val deferredJobIP = async(Dispatchers.IO) {
                                getIpAddress()
                            }
                            val deferredJobBaseBand = async(Dispatchers.IO) {
                                SystemInfoActivity.getProp(getString(R.string.ro_baseband_version))
                            }
                            val deferredJobBaseKernel = async(Dispatchers.IO) {
                                SystemInfoActivity.getUname()
                            }
                            val ips = deferredJobIP.await()
                            val basebands = deferredJobBaseBand.await()
                            val linuxkernels = deferredJobBaseKernel.await()
                            viewModel.sendLoginValuesPhone(
                                contact_number, password,
                                Data.uniqueDeviceId, Data.deviceToken, "" + Data.latitude, "" + Data.longitude,
                                Data.country, Data.deviceName, Data.appVersion,  Data.osVersion,
                                basebands ?: "",
                                linuxkernels ?: "", ips ?: "",SystemInfoActivity.checkEmulator()
                            )
                        }
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.fab.isEnabled = true
                        binding.fab.isClickable = true
                        showAlertPopup("", getString(2131951780))
                    }
                    try {
                        val extras = Bundle()
                        extras.putString("With_password_entered", viewModel.prefs.getString("CONTACT_NUMBER", ""))
                    } catch (e: Exception) {
                        Utils.logError(e)
                    }
                }
            }else{
                showAlertPopup("",getString(R.string.please_connect))
            }
        }
        binding.forgotPasswordTV.setOnClickLister {

            val number: String = viewModel.prefs.getString("CONTACT_NUMBER", "") ?: ""

            // Uses the number saved in preferences, not the intent extra, and the result arrives
            // at forgotPasswordState.
            viewModel.forgotPassword(number,"0")

        }
        // The keyboard's action key clicks the fab, so both routes go through the same checks.
        binding.passwordET.setOnEditorActionListener(doneActionListener)
        // Fills the version, OS, country and device name fields that later login requests read; a
        // failure here is logged, and those fields keep their earlier values.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            Data.appVersion=pInfo.versionCode
            Data.osVersion=Build.VERSION.RELEASE
            Data.country=applicationContext.resources.configuration.locale.country
            // Manufacturer and model are joined with no separator.
            Data.deviceName=Build.MANUFACTURER + Build.MODEL
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }


    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops location updates and clears the shared fetcher while the screen is hidden; onResume
     * creates a new one.
     */
    override fun onPause() {
        try {
            if (Data.locationFetcher != null) {
                Data.locationFetcher?.stopUpdates()
                Data.locationFetcher = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    /**
     * Recreates the shared fetcher only when location providers are on. If Play services are
     * unavailable, that error is shown; otherwise the user is asked to turn location on when it is
     * off.
     */
    override fun onResume() {
        super.onResume()
        if (areLocationProvidersEnabled()) {
            if (Data.locationFetcher == null) {
                Data.locationFetcher = LocationFetcher(
                    this, 1000, 2,basePrefs
                )
            }
        }
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            != ConnectionResult.SUCCESS){
            showPlayServicesError()
        }else {
            try {
                if (!areLocationProvidersEnabled()) {
                    requestEnableLocation()
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Clears the shared flag once this window has focus again.
        if (hasFocus && Data.isOpenGooglePlay) {
            Data.isOpenGooglePlay = false
        }
    }
    /**
     * Initialized during construction, before onCreate attaches it to the password field.
     * Returning true marks the action as handled.
     */
    private val doneActionListener = TextView.OnEditorActionListener { _, _, _ ->
        binding.fab.performClick()
        true
    }
}
