/*
 * Runs the access-token login and turns a successful response into app-wide state held in Data,
 * Constants, Prefs and the application object. It also wraps the preference store for the screens
 * that extend this class. accessTokenLogin collects the repository flow. On success it caches the
 * response, sends user properties and compares app versions, then either posts an AppUpdate or
 * hands off to checkWithoutUpdateData. That method fills the static holders, rebuilds the cancel
 * reasons, restores the last ride and reports the outcome through the application's LiveData or
 * this model's LiveData. The parcel payment and reverse geocode calls post each DataState they
 * receive, so observers see LOADING as well as results.
 */
package com.vallabex.presenter.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.data.networkPojo.AppUpdate
import com.vallabex.data.networkPojo.GeocodeResponse
import com.vallabex.data.networkPojo.ParcelPaymentBody
import com.vallabex.data.networkPojo.UserData
import com.vallabex.data.networkPojo.UserPropertiesForClevertapRequestBody
import com.vallabex.data.networkPojo.accessTokenLogin.AccessTokenLoginResponse
import com.vallabex.data.networkPojo.app_icons.AppIconResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.CachedAppIconsListType
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.JSONParser
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.formatName
import com.vallabex.presenter.model.DriverInfo
import com.vallabex.presenter.model.EndRideData
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * The class is open so screen-specific view models can inherit the login handling and storage
 * helpers. The injected context is cast to CustomerApp, so any other Application type makes
 * construction throw ClassCastException.
 */
@HiltViewModel
open class BaseViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val repository: Repository,
    val prefs: Prefs
) :
    AndroidViewModel(context as CustomerApp) {

    /**
     * Set to the server_down text when the login flow fails with a retryMethod other than 0.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Set true on every FAILURE or EXCEPTION of the login flow, whatever the retryMethod.
     */
    val failed = MutableLiveData<Boolean>()
    /**
     * Posted only when the server reports a newer version and title, text, cur_version and
     * is_force are all present.
     */
    val appUpdate = MutableLiveData<AppUpdate>()
    /**
     * Set true after a successful login when DYNAMIC_LINK_ENDPOINT holds a non-empty value, unless
     * the retryMethod 2 or SERVER_TIMEOUT branch was taken first.
     */
    val dynamicLinkReady = MutableLiveData<Boolean>()
    /**
     * Latest successful login response, also copied into Constants.loginResponse for code that has
     * no reference to this model.
     */
    val accessTokenResponse: MutableLiveData<AccessTokenLoginResponse> =
        MutableLiveData<AccessTokenLoginResponse>()
    /**
     * Set true when the response error text matches the session-expired phrase in
     * checkWithoutUpdateData.
     */
    val sessionExpired = MutableLiveData<Boolean>()
    /**
     * Receives the raw server error text when it is neither a session expiry nor a flag 8
     * response.
     */
    val apiError = MutableLiveData<String>()
    val parcelPaymentResult = MutableLiveData<DataState<*>>()
    /**
     * Receives every state of the reverse geocode request, including loading.
     */
    val reverseGeocodeResult = MutableLiveData<DataState<GeocodeResponse>>()

    /**
     * retryMethod selects how the outcome is reported. With 0, results go out as codes on the
     * application's emailVerifiedLiveData. With 2, booleanLiveData is set. Other values use the
     * remaining codes or errorMessage. retryCall is passed on to checkWithoutUpdateData, which
     * calls it with the payment type flag of a default card.
     */
    fun accessTokenLogin(bodyLogin: AccessTokenLoginBody, retryMethod: Int, retryCall: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The flow is collected with launchIn(viewModelScope), which runs on that scope's main
            // dispatcher. That is why the LiveData fields below can be set with .value even though
            // the outer launch uses Dispatchers.IO.
            repository.loginWithAccessToken(bodyLogin)
                .onEach { dataState ->
                    when (dataState) {
                        is DataState.SUCCESS -> {
                            // The analytics body falls back to user id -1 and an empty phone
                            // number when the response lacks user data.
                            val body1 = UserPropertiesForClevertapRequestBody(
                                bodyLogin.accessToken,
                                (dataState.data as AccessTokenLoginResponse?)?.login?.user_data?.user_id ?: -1,
                                (dataState.data as AccessTokenLoginResponse?)?.login?.user_data?.phone_no ?: ""
                            )
                            // Launched in GlobalScope, so this request is not cancelled when the
                            // view model is cleared. Its result is only logged and never changes
                            // the login handling below.
                            GlobalScope.launch(Dispatchers.IO) {
                                repository.sendClevertapProperties(body1)
                                    .onEach { dataState ->
                                        when (dataState) {
                                            is DataState.SUCCESS -> {
                                                Log.d("PROB", "accessTokenLogin: ")
                                            }
                                            is DataState.FAILURE,
                                            is DataState.EXCEPTION,
                                            -> {
                                                Log.d("PROB", "accessTokenLogin:1 ")
                                            }
                                            is DataState.LOADING -> {
                                                Log.d("PROB", "accessTokenLogin: ")
                                            }
                                        }
                                    }.launchIn(GlobalScope)
                            }

                            // A SUCCESS carrying no response ends this emission here. The
                            // analytics request above has already been launched with the fallback
                            // values.
                            val response = (dataState.data as AccessTokenLoginResponse?) ?: return@onEach

                            // Becomes true only when hide_switch_payment converts to 1; a null
                            // value gives false.
                            Constants.isLocationEnabled = response.hide_switch_payment?.toInt() == 1

                            this@BaseViewModel.accessTokenResponse.value = response
                            Constants.loginResponse = response

                            // popup for update app
                            val isAppUpdateAvailable = if ((response.login != null) && (response.login!!.popup != null) && (response.login!!.popup!!.cur_version != null)) {
                                (Data.appVersion < response.login!!.popup!!.cur_version!!.toInt())
                            } else {
                                // A missing login, popup or cur_version counts as "no update", so
                                // the response goes to checkWithoutUpdateData.
                                false
                            }

                            if ((response.login != null) && (response.login!!.user_data != null)) {
                                // The email flag defaults to 0 and the rating to "---" when the
                                // server omits them.
                                Data.email_verified = response.login!!.user_data!!.email_verified?.toInt() ?: 0
                                Data.userRating = response.login!!.user_data!!.user_rating ?: "---"
                            }

                            // The token is saved before the error check in checkWithoutUpdateData,
                            // so it is stored even when the response carries an error.
                            response.access_token?.let { Prefs.putString2("access_token", it) }

                            // Example: with Data.appVersion 40 and cur_version "42", an update is
                            // available. Only appUpdate is posted, and the user, ride and
                            // emailVerifiedLiveData updates in checkWithoutUpdateData do not run
                            // on that path.
                            if (!isAppUpdateAvailable) {
                                checkWithoutUpdateData(retryCall, response, retryMethod)
                            } else {
                                // If any popup field is null here, neither appUpdate nor
                                // checkWithoutUpdateData runs for this response.
                                if ((response.login != null) && (response.login!!.popup != null) && (response.login!!.popup!!.title != null) && (response.login!!.popup!!.text != null) && (response.login!!.popup!!.cur_version != null) && (response.login!!.popup!!.is_force != null)) {
                                    appUpdate.value =
                                        AppUpdate(
                                            response.login!!.popup!!.title!!,
                                            response.login!!.popup!!.text!!,
                                            response.login!!.popup!!.cur_version!!.toInt(),
                                            response.login!!.popup!!.is_force!!.toInt())
                                }
                            }

                            // Without a driverTip, Constants.tip keeps whatever value it held
                            // before.
                            if (response.driverTip != null) {
                                Constants.tip = response.driverTip!!
                            }

                            try {
                                val propertiesRegion: HashMap<String, Any> = HashMap()
                                // region!! throws when the response has no region. The catch below
                                // only logs it, so the rest of the success handling is unaffected.
                                propertiesRegion["region_id"] = response.region!!.id?.toInt() ?: -1
                                propertiesRegion["region_name"] = response.region!!.name ?: ""
                                getApplication<CustomerApp>().cleverTapApi?.pushProfile(propertiesRegion)
                            } catch (e: Exception) {
                                Timber.d("propertiesRegion ${e.message}")
                                Utils.logError(e)
                            }

                        }
                        is DataState.FAILURE,
                        is DataState.EXCEPTION,
                        -> {
                            // Only EXCEPTION carries a throwable to log; a FAILURE goes straight
                            // to the reporting below.
                            if (dataState is DataState.EXCEPTION) {
                                dataState.exception.printStackTrace()
                                Utils.logError(dataState.exception)
                            }
                            // retryMethod 0 reports failure as code 4 on the application LiveData,
                            // the same code used for a server timeout. Other modes show the
                            // server_down message instead.
                            if (retryMethod == 0) {
                                getApplication<CustomerApp>().emailVerifiedLiveData.value = 4
                            } else {
                                errorMessage.value = getApplication<CustomerApp>().getString(R.string.server_down)
                            }
                            failed.value = true
                        }
                        is DataState.LOADING -> {
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun savePickupAddresses(sPickupAddress: String?, lPickupAddress: String?) {
        // Each key is written through its own editor and applied separately. A null address is
        // passed straight to SharedPreferences.putString, which removes that key.
        Prefs.getEditor().putString("SHORT_PICKUP_ADDRESS", sPickupAddress).apply()
        Prefs.getEditor().putString("LONG_PICKUP_ADDRESS", lPickupAddress).apply()

    }

    /**
     * Returns the stored short form when the stored long destination contains the given text,
     * ignoring case. Example: stored long "12 Main Street, Springfield" with address "main street"
     * returns SHORT_DESTINATION_ADDRESS. "Oak Road" returns itself. An empty address is contained
     * in any string, so it returns the stored short form, or the empty address when none is
     * stored.
     */
    fun getShortDestinationAddress(address: String): String {
        val savedDestinationAddress = Prefs.getPreferences().getString("LONG_DESTINATION_ADDRESS", "")
        return if (savedDestinationAddress.contains(address, ignoreCase = true)) {
            val shortAddress = Prefs.getPreferences().getString("SHORT_DESTINATION_ADDRESS", address)
            shortAddress
        } else {
            address
        }
    }

    /**
     * Returns null when nothing is stored.
     */
    fun getAppIcons(): List<AppIconResponse>? {
        val preferences = Prefs.getPreferences()
        val jsonString = preferences.getString("APP_ICONS_JSON", null)
        // The null and empty cases both return null, so callers cannot tell "never stored" from
        // "stored empty".
        if (jsonString == null || TextUtils.isEmpty(jsonString)) {
            return null
        }

        // The Type from CachedAppIconsListType tells Gson the element type of the list, which a
        // raw List class could not carry.
        val iconListType = CachedAppIconsListType().getType()

        // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
        val theObj_any: List<AppIconResponse>? = Gson().fromJson(jsonString, iconListType)
        return theObj_any
    }

    /**
     * Applies a login response that needs no app update. updatePaymentMethod is the retryCall from
     * accessTokenLogin. When the response holds an error, only one error signal is set and no
     * other state changes.
     */
    fun checkWithoutUpdateData(updatePaymentMethod: (Int) -> Unit, response: AccessTokenLoginResponse, retryMethod: Int) {
        if (response.error != null) {
            // This checks whether the lowercased error text is a substring of the fixed phrase.
            // "Your session has been expired." and "session has been" both match, and so does an
            // empty error.
            if ("your session has been expired.".contains(response.error!!.lowercase(Locale.getDefault()), ignoreCase = true)
            ) {
                sessionExpired.value = true
            } else if (response.flag != null && response.flag!!.toInt() == 8) {
                // Flag 8 is reported as code 0 for retryMethod 0 and code 1 otherwise.
                if (retryMethod == 0) {
                    getApplication<CustomerApp>().emailVerifiedLiveData.value = 0
                } else {
                    getApplication<CustomerApp>().emailVerifiedLiveData.value = 1
                }
            } else {
                apiError.value = response.error
            }
            // Returning here skips every preference, user and ride update below.
            return
        }

        // The parser is needed later to apply the engagement status, whose returned text is
        // checked for SERVER_TIMEOUT.
        val jsonParser = JSONParser(prefs, getApplication<CustomerApp>().applicationContext)
        val mContext = getApplication<CustomerApp>().applicationContext

        "NOTIFICATION_KEY_ACCEPTED".putString2("")

        if (response.is_payment_available != null) {
            // A missing is_payment_available is stored as 1.
            response.is_payment_available!!.toInt().putInt2("IS_PAYMENT_AVAILABLE")
        } else {
            1.putInt2("IS_PAYMENT_AVAILABLE")
        }

        response.find_driver_cache_time?.let { Data.find_driver_cache_time = it.toInt() }

        // Card details are read only inside this block, so a response without appConfigFlags
        // leaves the payment type flag and updatePaymentMethod untouched.
        if (response.appConfigFlags != null) {
            // cancellation reasons offered to the customer, always ending with "Others"
            val cancelReasons = JSONParser.cancelReasons
            // The shared list is cleared before refilling, so repeated logins do not duplicate
            // reasons. Server reasons ["Too late"] give ["Too late", "Others"], and none gives
            // just ["Others"].
            cancelReasons.clear()
            response.appConfigFlags!!.cancellationReasonsCustomer?.let {
                if (it.isNotEmpty()) {
                    cancelReasons.addAll(it)
                }
            }
            cancelReasons.add("Others")

            if (response.card_details != null) {
                response.card_details?.let {
                    if (it.isNotEmpty()) {
                        // Every default card triggers updatePaymentMethod. With several default
                        // cards the callback runs once per card and the last one's flag stays in
                        // PaymentInfoActivity.paymentTypeFlag.
                        for (i in it.indices) {
                            if (it[i].default_card != null && it[i].default_card == 1) {
                                if (it[i].payment_type_flag != null) {
                                    PaymentInfoActivity.paymentTypeFlag = it[i].payment_type_flag!!
                                }
                                // If a default card has no payment_type_flag, the callback
                                // receives the flag left from earlier.
                                updatePaymentMethod(PaymentInfoActivity.paymentTypeFlag)
                            }
                            it[i].card_type?.let { card_type -> Constants.fcmToken = card_type }
                        }
                    }
                }
            }
        }

        if (response.login != null) {
            val loginRespo = response.login
            if (loginRespo!!.user_data != null) {
                try {
                    val userId = loginRespo.user_data!!.user_id?.toInt()
                    if (userId != null) {
                        // The profile is pushed only when user_id converts to a number. Name,
                        // wallet amount, email and phone fall back to absent, 0.0 or empty.
                        val properties: HashMap<String, Any> = HashMap()
                        properties["User_Id"] = userId
                        properties["Identity"] = userId
                        loginRespo.user_data!!.user_name?.let { properties["Name"] = it.formatName() }
                        properties["MSG-email"] = true
                        properties["MSG-push"] = true
                        properties["MSG-sms"] = true
                        properties["Email"] = Data.userData?.email ?: ""
                        properties["Phone"] = Prefs.getString2("CONTACT_NUMBER", "") ?: ""
                        properties["miles_amount"] = loginRespo.user_data!!.wallet_amount ?: 0.0
                        getApplication<CustomerApp>().cleverTapApi?.pushProfile(properties)
                    }
                } catch (e: Exception) {
                    // Conversion or push errors are only logged, so building Data.userData below
                    // still happens.
                    Utils.logError(e)
                }

                // Missing fields become empty strings or 0, except is_available and gcm_intent,
                // which default to 1, and gender, which defaults to "0". last4_digits 1234 becomes
                // " xxxx 1234".
                Data.userData = UserData(
                    loginRespo.user_data!!.user_name ?: "",
                    loginRespo.user_data!!.user_image ?: "",
                    loginRespo.user_data!!.referral_code ?: "",
                    loginRespo.user_data!!.phone_no ?: "",
                    loginRespo.user_data!!.user_email ?: "",
                    loginRespo.user_data!!.can_schedule?.toInt() ?: 0,
                    loginRespo.user_data!!.can_change_location?.toInt() ?: 0,
                    loginRespo.user_data!!.scheduling_limit?.toInt() ?: 0,
                    loginRespo.user_data!!.is_available?.toInt() ?: 1,
                    loginRespo.user_data!!.exceptional_driver?.toInt() ?: 0,
                    loginRespo.user_data!!.gcm_intent?.toInt() ?: 1,
                    loginRespo.user_data!!.christmas_icon_enable?.toInt() ?: 0,
                    loginRespo.user_data!!.nukkad_enable?.toInt() ?: 0,
                    loginRespo.user_data!!.is_corp?.toInt() ?: 0,
                    if (loginRespo.user_data!!.last4_digits != null) " xxxx ${loginRespo.user_data!!.last4_digits}" else "",
                    loginRespo.user_data!!.corp_email ?: "",
                    loginRespo.user_data!!.having_promo?.toInt() ?: 0,
                    loginRespo.user_data!!.gender ?: "0"
                )

                if (loginRespo.user_data!!.user_id != null) {
                    // The id is kept both as a string in Data and as an Int in preferences.
                    Data.customerId = loginRespo.user_data!!.user_id.toString()
                    loginRespo.user_data!!.user_id!!.toInt().putInt2("android_customer_user_id")
                }

                if (loginRespo.user_data!!.updated != null) {
                    // This replaces the token saved in accessTokenLogin only when updated is 1 and
                    // the user_data token is non-empty.
                    if ((loginRespo.user_data!!.updated!!.toInt() == 1) && !TextUtils.isEmpty(loginRespo.user_data!!.access_token)) {
                        Prefs.putString2("access_token", loginRespo.user_data!!.access_token)
                    }
                }
                // Persisted after the fields above are filled, so the stored copy matches the
                // freshly built UserData.
                Data.userData.putObject("USER_DATA")

                if (loginRespo.user_data!!.wallet_amount != null) {
                    WalletActivity.walletAmount = loginRespo.user_data!!.wallet_amount
                    // The preference keeps only the integer part: 12.75 is stored as 12, while
                    // WalletActivity.walletAmount keeps 12.75.
                    loginRespo.user_data!!.wallet_amount!!.toInt().putInt2("WALLET_AMOUNT")
                }
            }
        }

        var mError = if (response.status != null) {
            // applyEngagementStatus returns error text that decides the SERVER_TIMEOUT branch at
            // the end. It is empty when the response has no status.
            jsonParser.applyEngagementStatus(mContext, response.status!!)
        } else {
            ""
        }

        if (response.last_ride != null) {
            val ride = response.last_ride!!
            val lastEngagementInfo = response.status?.last_engagement_info
            Log.d("parseLastRideData", "Called")
            try {
                Data.cSessionId = ""
                // The engagement id only moves forward. A stored "120" stays when the ride reports
                // 118 and becomes "125" when it reports 125. A null or empty stored id is simply
                // taken from the ride.
                if (Data.cEngagementId != null && Data.cEngagementId != "") {
                    if (ride.engagement_id != null && Data.cEngagementId!!.toInt() < ride.engagement_id!!.toInt()) {
                        Data.cEngagementId = ride.engagement_id.toString()
                    }
                } else if (ride.engagement_id != null) {
                    Data.cEngagementId = ride.engagement_id.toString()
                }
                ride.service_type?.let { Data.serviceType = it.toInt() }
                if (ride.driver_info != null && ride.driver_info!!.id != null) {
                    Data.cDriverId = ride.driver_info!!.id.toString()
                    // Driver info is replaced only when name, image and rating are all present;
                    // otherwise the earlier Data.assignedDriverInfo remains.
                    if (ride.driver_info!!.name != null && ride.driver_info!!.user_image != null && ride.driver_info!!.driver_rating != null) {
                        Data.assignedDriverInfo = DriverInfo(
                            Data.cDriverId,
                            ride.driver_info!!.name,
                            ride.driver_info!!.user_image,
                            null, null, null, null, null, null, null, null,
                            ride.driver_info!!.driver_rating!!.toInt().toDouble()
                        )
                    }
                }
                if (ride.end_ride_disclaimer != null) {
                    Data.END_RIDE_DISCLAIMER = ride.end_ride_disclaimer
                }
                if (ride.hybrid_payment != null) {
                    Data.enableHybridPayment = ride.hybrid_payment != 0
                }
                if (ride.wallet_paid != null) {
                    Data.wallet_paid = ride.wallet_paid
                    Data.adjusted_wallet_amount = ride.wallet_paid.toString()
                }
                if (ride.clean_care_charge != null) {
                    Data.cleanCareCharge = ride.clean_care_charge
                }
                // The pickup point is reset to 0,0 whenever a last ride is present.
                Data.pickupLatLng = LatLng(0.0, 0.0)
                if (ride.promo_code != null) {
                    Data.endRideData = EndRideData(ride.promo_code)
                }
                if (ride.distance_travelled != null) {
                    Data.totalDistance = ride.distance_travelled
                }
                if (ride.fare != null) {
                    Data.totalFare = ride.fare
                    Data.fareamt = Data.totalFare
                }
                if (ride.paid_by_customer != null) {
                    Data.totalCashFare = ride.paid_by_customer
                }
                if (ride.wallet_paid != null) {
                    Data.wallet_paid = ride.wallet_paid
                }
                if (ride.penalty_charge != null) {
                    Data.penality = ride.penalty_charge
                }
                if (ride.wait_time != null) {
                    Data.waitTime = ride.wait_time.toString()
                }
                if (ride.total_ride_time != null) {
                    Data.rideTime = ride.total_ride_time.toString()
                }
                if (ride.co2_saved != null) {
                    Data.CO2Saved = ride.co2_saved
                }
                if (ride.fare_factor != null) {
                    Data.surgeFactor = ride.fare_factor
                }
                if (ride.status != null) {
                    Data.cancelRide = ride.status!!.toDouble()
                    if (ride.status == 17) {
                        // The flag is only ever set to true here, never cleared.
                        Constants.isLastRideStatus17 = true
                    }
                }
                // If this ride has no status, Data.cancelRide keeps its earlier value, which can
                // still select VALLABEX_MILES.
                if (Data.cancelRide == 10.0) {
                    getApplication<CustomerApp>().paymentMethod = PaymentMethod.VALLABEX_MILES
                }
                if (ride.booking_fee != null) {
                    Data.bookingfee = ride.booking_fee.toString()
                }
                if (ride.fare_factor != null) {
                    Data.fare_factor = ride.fare_factor
                }
                // The payment result is taken from the last ride only when the status carries no
                // first last_engagement_info entry, whether the list is null, empty or starts with
                // null.
                if (ride.is_payment_successful != null && lastEngagementInfo?.firstOrNull() == null) {
                    Data.isPaymentSuccessful = ride.is_payment_successful
                }
                if (ride.defaulter_flag != null) {
                    Data.defaulterFlag = ride.defaulter_flag.toString()
                }
                if (ride.discount != null) {
                    Data.discount = ride.discount
                }
                if (ride.car_type != null) {
                    Data.defaultCarType = ride.car_type
                }
                // Any last ride puts the app in P_RIDE_END. Because that is neither P_INITIAL nor
                // P_SEARCH, retryMethod 2 will then set booleanLiveData.
                getApplication<CustomerApp>().screenMode = PassengerScreenMode.P_RIDE_END
                Timber.d("passenger_screen_mode_lsn %s", getApplication<CustomerApp>().screenMode)
                // A null payment_method is converted to the string "null" before being applied.
                JSONParser.applyPaymentMethod(ride.payment_method.toString())
            } catch (e: Exception) {
                // An exception stops the remaining assignments, but fields set before it keep
                // their new values.
                e.printStackTrace()
            }
        }

        if (response.cancel_fee != null) {
            Constants.walletBalance = response.cancel_fee!!.toDouble()
        }

        // Exactly one outcome is reported. retryMethod 2 sets booleanLiveData when the screen is
        // past initial or search. A timeout with retryMethod 0 gives code 4. A pending dynamic
        // link sets dynamicLinkReady. Otherwise the code is 2 for retryMethod 0 and 3 for the
        // rest.
        if (retryMethod == 2) {
            if ((getApplication<CustomerApp>().screenMode != PassengerScreenMode.P_INITIAL) && (getApplication<CustomerApp>().screenMode != PassengerScreenMode.P_SEARCH)) {
                getApplication<CustomerApp>().booleanLiveData.value = true
            }
        } else if (mError.contains("SERVER_TIMEOUT") && (retryMethod == 0)) {
            getApplication<CustomerApp>().emailVerifiedLiveData.value = 4
        } else {
            if (!"DYNAMIC_LINK_ENDPOINT".getString2("").isNullOrEmpty()) {
                dynamicLinkReady.value = true
            }
            else if (retryMethod == 0) {
                getApplication<CustomerApp>().emailVerifiedLiveData.value = 2
            } else {
                getApplication<CustomerApp>().emailVerifiedLiveData.value = 3
                // Timber.tag applies only to the next log call, which is the observer check below.
                Timber.tag("LSN_OBSERVER_TEST1")
                Timber.d(getApplication<CustomerApp>().emailVerifiedLiveData.hasObservers().toString())
            }
        }
    }

    companion object {
        /**
         * The model is needed only to reach the member extension getString2. Returns null when no
         * schedule time is stored.
         */
        fun getScheduleTime(model: BaseViewModel): String? {
            return with(model) { "SCHEDULE_TIME".getString2() }
        }
    }

    /**
     * postValue keeps only the latest value until the main thread runs, so fast successive states
     * can reach observers as one.
     */
    fun parcelPaymentApi(body: ParcelPaymentBody) {
        viewModelScope.launch {
            repository.payForParcel(body).onEach { state ->
                parcelPaymentResult.postValue(state)
            }.launchIn(viewModelScope)
        }
    }

    fun getReverseGeocodeApi(
        api: String,
        lat: String,
        lng: String,
        user_id: String,
        country_code: String
    ) {
        viewModelScope.launch {
            repository.searchNearbyPlaces(api, lat, lng, user_id, country_code).onEach { stateLsn ->
                reverseGeocodeResult.postValue(stateLsn)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The receiver string is the key, and the default is null when no defVal is given.
     */
    fun String.getString2(defVal: String? = null): String? {
        return Prefs.getString2(this, defVal)
    }

    fun <T> Class<T>.getObject(key: String): T? {
        return Prefs.getObject(this, key)
    }

    /**
     * The receiver is the default returned when the key is absent.
     */
    fun Int.getInt2(key: String): Int {
        return Prefs.getInt2(this,key)
    }

    fun Long.getLong2(key: String): Long {
        // Reads straight from SharedPreferences, with the receiver as the default:
        // 0L.getLong2("k") gives 0 when "k" is unset.
        return Prefs.getPreferences().getLong(key, this)
    }

    fun Int.putInt2(key: String) {
        Prefs.putInt2(this, key)
    }

    /**
     * The nullable receiver lets a null value be handed to Prefs.putObject.
     */
    fun Any?.putObject(key: String) {
        Prefs.putObject(this, key)
    }

    fun String.putString2(value: String) {
        Prefs.putString2(this, value)
    }

    fun String.remove2() {
        Prefs.remove2(this)
    }

    // The stored settings as the screens read and write them.
    fun getInt(default: Int, key: String) = default.getInt2(key)
    /**
     * Same argument order as Prefs.putInt2: value first, then key.
     */
    fun putInt(value: Int, key: String) = value.putInt2(key)
    fun getLong(default: Long, key: String) = default.getLong2(key)
    fun getString(key: String, default: String?) = key.getString2(default)
    /**
     * Delegates to setString, which stores a null value as an empty string.
     */
    fun putString(key: String, value: String?) = setString(key, value)
    fun setString(key: String, value: String?) = key.putString2(value.orEmpty())
    /**
     * Without the renamed JVM name, this method and the Class<T>.getObject extension would both
     * compile to getObject(Class, String) and clash.
     */
    @JvmName("getStoredObject")
    fun <T> getObject(type: Class<T>, key: String): T? = type.getObject(key)
    /**
     * The LatLng goes through the same object storage as putObject.
     */
    fun setLatLng(latLng: LatLng, key: String) = latLng.putObject(key)
    fun remove(key: String) = key.remove2()
    /** Keeps the name typed at registration under the keys the later steps read. */
    fun setUserNames(name: String) {
        // The full name goes to both keys unchanged; nothing here splits it into parts.
        putString(Data.NEW_USER_NAME, name)
        putString(Data.NEW_USER_FIRST_NAME, name)
    }

    /** Empties the saved places (the note table) before the server is switched, one note at a time. */
    suspend fun deleteTableData() = repository.fetchCustomerProfile().first().forEach { repository.deleteNote(it) }
}
