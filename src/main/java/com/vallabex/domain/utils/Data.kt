/*
 * Holds the app-wide constants (preference keys, intent extra keys, notification database names,
 * user-facing messages) and the mutable in-memory state for the current user, device, ride, fare
 * and route, plus a few small helpers. Being a Kotlin object, it is one instance for the whole
 * process, and its vars keep their values until the process dies or code overwrites them. Any
 * screen can read and write these vars directly; they have no locking or change notification.
 * getFont loads a typeface once and caches it, isTapable debounces taps against shared timing
 * fields, revealShow runs a circular reveal or hide, getCurrentOffset gives the zone offset, and
 * clearDataOnLogout resets part of the state and the stored preferences.
 */
package com.vallabex.domain.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewAnimationUtils
import com.google.android.gms.maps.model.LatLng
import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.data.networkPojo.HomeSection
import com.vallabex.data.networkPojo.UpfrontFareValue
import com.vallabex.data.networkPojo.UserData
import com.vallabex.data.networkPojo.specialInstructionsPopUp.SpecialInstructionsPopUp
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.presenter.model.DriverInfo
import com.vallabex.presenter.model.DriverInfoEta
import com.vallabex.presenter.model.EndRideData
import com.vallabex.presenter.view.drawer_menu.wallet.WalletActivity
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import org.json.JSONObject
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

object Data {
    /**
     * User-facing message texts; SERVER_ERROR_MSG and SERVER_NOT_RESOPNDING_MSG hold the same
     * string but are separate constants, so editing one leaves the other unchanged.
     */
    const val CHECK_INTERNET_MSG = "Check your internet connection."
    const val REQUEST_FAILURE = "REQUEST FAILURE"
    const val SERVER_ERROR_MSG = "Connection lost. Please try again later."
    const val SERVER_NOT_RESOPNDING_MSG = "Connection lost. Please try again later."
    const val INVALID_ACCESS_TOKEN = "your session has been expired."
    /**
     * clearDataOnLogout writes to the literal key "access_token" rather than this constant, so
     * changing this value alone would make logout blank a different key than the one this constant
     * names.
     */
    const val SP_ACCESS_TOKEN_KEY = "access_token"
    const val dialogDimAmount = 0.5f
    const val DIALOG_DIM_AMOUNT_DARKER_BACKGROUND = 0.6f
    /**
     * Unlike the two constants above, this dim amount is a var that starts at 0f, so whatever code
     * sets it changes the value for every later reader.
     */
    var DIALOG_DIM_AMOUNT = 0f

    const val ESTIMATED_FARE_PREF = "estimated_fare"

    var discount = 0.0
    var cancelRide = 0.0

    const val DISCOUNTED_FARE_PREF = "discounted_fare"
    var online_discounted_fare: String? = null

    const val CARD_ID = "CARD_ID"
    const val CARD_TYPE = "CARD_TYPE"
    const val SELECTED_LANG_KEY = "CURRENT_LANG"

    const val APP_ICONS_ETAG = "APP_ICONS_ETAG"
    const val APP_ICONS_JSON = "APP_ICONS_JSON"
    const val COUNTRY_CODE = "COUNTRY_CODE"
    const val DEVICE_TOKEN = "DEVICE_TOKEN"
    const val DEVICE_TYPE = "0"
    const val EBL_PAYMENT_ACTIVITY = "EBL_PAYMENT_ACTIVITY"
    const val LAST_COMP_APP_CHECK = "LAST_COMP_APP_CHECK"
    const val LAST_UPDATE_CHECK = "LAST_UPDATE_CHECK"
    const val RESTRICT_DETAILED_OPTIONS = "RESTRICT_DETAILED_OPTIONS"
    const val USER_ID = "android_customer_user_id"

    /**
     * Pickup and destination coordinates for the ride being planned; both are null until set and
     * are nulled again by clearDataOnLogout, so readers must handle null.
     */
    var pickupLatLng: LatLng? = null
    var destinationLatLng: LatLng? = null
    var routesPickupToDestinationInitial: DirectionApiResponseModel? = null
    var totalFare = 0.0
    var totalDistance = 0.0
    var fare_factor: Double = 0.0
    var fareFactor: String = ""
    var penality: Double = 0.0
    var previousLatLng: LatLng? = null
    var startRidePreviousLatLng: LatLng? = null

    var latitude = 0.0
    var longitude = 0.0

    var pickup_address: String? = null
    var destination_address: String? = null

    var isSplitPopupShow: Int = 0

    var enableHybridPayment = false

    const val LONG_PICKUP_ADDRESS = "LONG_PICKUP_ADDRESS"
    const val LONG_DESTINATION_ADDRESS = "LONG_DESTINATION_ADDRESS"
    const val SHORT_PICKUP_ADDRESS = "SHORT_PICKUP_ADDRESS"
    const val SHORT_DESTINATION_ADDRESS = "SHORT_DESTINATION_ADDRESS"

    var fareamt = 0.0
    var totalCashFare = 0.0
    var CO2Saved = 0.0

    var fiveStarRating=false
    var savedDirectionPolyline : DirectionApiResponseModel? = null
    var onPauseTime: Long = 0L
    const val NEW_USER_NAME = "NEW_USER_NAME"
    const val NEW_USER_FIRST_NAME = "FIRST_NAME"

    const val NEW_USER_GENDER = "USER_GENDER"

    var approxEtaInMillis=0L
    var arrivalEtaInMillis=0L

    const val DYNAMIC_LINK_ENDPOINT = "DYNAMIC_LINK_ENDPOINT"

    const val NOTIFICATION_KEY_ACCEPTED = "NOTIFICATION_KEY_ACCEPTED"

    const val NOTIFICATION_EXTRA_TITLE = "NOTIFICATION_EXTRA_TITLE"
    const val NOTIFICATION_EXTRA_BODY = "NOTIFICATION_EXTRA_BODY"
    const val NOTIFICATION_EXTRA_URL = "NOTIFICATION_EXTRA_URL"

    var isFavouriteDriver: Int = 0

    const val IS_PAYMENT_AVAILABLE = "IS_PAYMENT_AVAILABLE"

    const val SCHEDULE_ID = "SCHEDULE_ID"
    const val SCHEDULE_TIME = "SCHEDULE_TIME"

    /**
     * Preference keys for a cached pickup, destination and route, stored separately from the
     * in-memory pickupLatLng and destinationLatLng above.
     */
    const val SP_C_PICKUP_LAT = "SP_C_PICKUP_LAT"
    const val SP_C_PICKUP_LONG = "SP_C_PICKUP_LONG"
    const val SP_C_DESTINATION_LAT = "SP_C_DESTINATION_LAT"
    const val SP_C_DESTINATION_LONG = "SP_C_DESTINATION_LONG"
    const val SP_CACHED_ROUTE = "SP_CACHED_ROUTE"

    const val TABLE_NAME_NOTIFICATIONS = "_notifications"
    const val COLUMN_NAME_NOTIFICATION_TITLE = "_notification_title"
    const val COLUMN_NAME_NOTIFICATION_BODY = "_notification_body"
    const val COLUMN_NAME_NOTIFICATION_IMG_URL = "_notification_img"
    const val COLUMN_NAME_NOTIFICATION_DATE = "_notification_date"
    const val COLUMN_NAME_SEEN_FLAG = "notification_seen_status"
    const val DB_NAME_NOTIFICATIONS = "_DB_NOTIFICATIONS_1"

    const val SERVICE_TYPE = "SERVICE_TYPE"
    const val PAYMENT_TYPE_FLAG = "PAYMENT_TYPE_FLAG"
    const val FINISH_ME_WHEN_REACH_COVER = "FINISH_ME_WHEN_REACH_COVER"
    const val ADMIN_PANEL_CHECK = "ADMIN_PANEL_CHECK"
    const val FORGOT_PASS_FLAG = "FORGOT_PASS_FLAG"

    /* Shared Pref strings */

    const val SP_LAST_LATITUDE = "last_latitude"
    const val SP_LAST_LONGITUDE = "last_longitude"
    const val SP_C_SESSION_ID = "c_session_id"
    const val SP_C_ENGAGEMENT_ID = "c_engagement_id"
    const val SP_C_DRIVER_ID = "c_driver_id"
    const val SP_C_DRIVER_CAR_IMAGE = "c_driver_car_image"
    const val SP_C_DRIVER_NAME = "c_driver_name"
    const val SP_C_DRIVER_PHONE = "c_driver_phone"
    const val SP_C_DRIVER_RATING = "c_driver_rating"
    const val SP_C_RIDE_TIME = "c_ride_time"
    const val SP_C_TOTAL_DISTANCE = "c_total_distance"
    const val SP_C_TOTAL_FARE = "c_total_fare"

    const val SP_C_LATITUDE = "c_latitude"
    const val SP_C_LONGITUDE = "c_longitude"
    const val SP_C_DRIVER_IMAGE = "c_driver_image"
    const val SP_C_DRIVER_DISTANCE = "c_driver_distance"
    const val SP_C_DRIVER_DURATION = "c_driver_duration"
    const val SP_C_WAIT_TIME = "c_wait_time"
    const val SP_C_DESTINATION_ADDRESS = "SP_C_DESTINATION_ADDRESS"

    const val SP_PICKUP_ADDRESS = "SP_PICKUP_ADDRESS"
    const val SP_TOTAL_DISTANCE = "total_distance"
    const val SP_RIDE_TIME = "ride_time"
    const val SP_WAIT_TIME = "wait_time"
    const val SP_RIDE_START_TIME = "ride_start_time"
    const val SP_IS_FIRST_TIME_PICASSO_LOAD_VEHICLE_URL = "SP_IS_FIRST_TIME_PICASSO_LOAD_VEHICLE_URL"

    const val SP_AKHON_VALLABEX_PARCEL_TYPE = "SP_AKHON_VALLABEX_PARCEL_TYPE"
    const val SP_AKHON_VALLABEX_PARCEL_WEIGHT = "SP_AKHON_VALLABEX_PARCEL_WEIGHT"
    const val SP_AKHON_VALLABEX_PARCEL_ADDRESS = "SP_AKHON_VALLABEX_PARCEL_ADDRESS"
    const val SP_AKHON_VALLABEX_PARCEL_COMMENTS = "SP_AKHON_VALLABEX_PARCEL_COMMENTS"
    const val SP_AKHON_VALLABEX_RECEIVER_NAME = "SP_AKHON_VALLABEX_RECEIVER_NAME"
    const val SP_AKHON_VALLABEX_RECEIVER_PHONE_NO = "SP_AKHON_VALLABEX_RECEIVER_PHONE_NO"
    const val SP_AKHON_VALLABEX_PARCEL_QUANTITY = "SP_AKHON_VALLABEX_PARCEL_QUANTITY"
    const val SP_AKHON_VALLABEX_PARCEL_VALUE = "SP_AKHON_VALLABEX_PARCEL_VALUE"

    const val SP_LAST_PICK_UP_DESTINATION_LATLONG = "SP_LAST_PICK_UP_DESTINATION_LATLONG"

    const val SP_CUSTOMER_SCREEN_MODE = "customer_screen_mode"

    const val SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID = "SP_CANCEL_RIDE_BEFORE_ACCEPT_SESSION_ID"

    /**
     * Default title and text for an expired fare; they are vars, so code can replace them and the
     * new text stays for the rest of the process.
     */
    var expiredFareMessage = "This fare has expired. Please request again."
    var expiredFareTitle = "Oops, something went wrong"
    var requestPulling = false
    var expiredFareTime = 0

    var searchingLocationForPickUp = false
    var openInWalkThrough = false

    // The options of the emergency sheet, as it reports them to its listener.
    const val EMERGENCY_CUSTOMER_CARE = 0
    const val EMERGENCY_999 = 1
    const val EMERGENCY_AUDIO = 2
    var clearNoDriverPopup = false
    var profileChangeInitiated = false
    var skipGetAllServicesApiCall = false
    var getAllServiceUuid = ""

    /**
     * One shared mutable list: callers that add to it without clearing it first keep entries from
     * earlier fare results.
     */
    var upfrontFareValuesRegularRide : MutableList<UpfrontFareValue> = mutableListOf()
    var cleanCareCharge = 0.0

    var changeLocationFromHomeActivityDontAutoForwardSearch = false
    var isArrived: Int = 0

    var userData: UserData?=null
    var appVersion = 0
    /**
     * The preference key and the count of failed online payments, checked against
     * MAX_ONLINE_PAYMENT_FAILED_LIMIT (2); all three are vars, so the limit can also be changed at
     * runtime.
     */
    var ONLINE_PAYMENT_FAILED_COUNT_KEY = "ONLINE_PAYMENT_FAILED_COUNT_KEY"
    var ONLINE_PAYMENT_FAILED_COUNT = 0
    var MAX_ONLINE_PAYMENT_FAILED_LIMIT = 2


    const val VIEW_EBL_SAVED_CARDS = "VIEW_EBL_SAVED_CARDS"

    var isOpenGooglePlay = false
    var eblPaymentSuccessFromCommonWebView = false
    var defaultCarType = -1

    const val LOGIN_REGISTER_STATE = "LOGIN_REGISTER_STATE"
    /**
     * Screen-state values for the login/register flow, where -1 is the default before any state is
     * saved.
     */
    const val SCREEN_STATE_DEFAULT_VALUE = -1
    const val SCREEN_STATE_LOGIN = 0
    const val SCREEN_STATE_REGISTER_NAME = 2


    const val PHONE_NO_COUNTRY_NAME = "PHONE_NO_COUNTRY_NAME"

    var isReportSubmittedFromRideDetails = false
    var query = ""
    const val DIRECT_FROM = "DIRECT_FROM_MOBILE_NUMBER_ACTIVITY"
    var surchargeAmount: Double? = null
    var specialInstructionsPopUp: SpecialInstructionsPopUp? = null

    const val EBL_URL = "eblweburl"

    var tip = 0.0
    var lastFareEstimateApiCallTime: Long=0L


    const val FIXED_SERVICE_TYPE: String = "FIXED_SERVICE_TYPE"

    /**
     * These state names are vars rather than constants, so any code that reassigns one changes the
     * value that every comparison against it uses.
     */
    var P_RIDE_END="P_RIDE_END"

    var P_IN_RIDE="P_IN_RIDE"

    var P_REQUEST_FINAL="P_REQUEST_FINAL"
    var P_ASSIGNING="P_ASSIGNING"

    /**
     * Timing fields shared by isTapable: last_press is the time in milliseconds of the last tap it
     * accepted, and button_press_delay is the minimum gap between accepted taps.
     */
    var last_press: Long = 0
    var button_press_delay: Int = 600 // in milis

    var distance: String = "0"
    var formatedAddress: String = ""
    var surgeFactor = 1.0
    var expiryMinutes = 1
     const val CONTACT_NUMBER = "CONTACT_NUMBER"
    var fareEst: String?=null
    var start_ride_otp: String?=null
    var favouriteHome: String=""
    var favouriteWork: String=""
    var currentPickupText=""
    var journeyEta: String=""
    var pickUpTime: String=""
    var END_RIDE_DISCLAIMER: String =""

    var serviceType=-1

    var  appCallingEnabled = false
    const val NAGAD_ALREADY_SAVED="NAGAD_ALREADY_SAVED"
    const val BKASH_ALREADY_SAVED="BKASH_ALREADY_SAVED"
    const val BKASH_FARE="BKASH_FARE"
    var adjusted_wallet_amount: String=""
    var wallet_paid=0.0
    const val DEVICE_TOKEN_UPDATE="DEVICE_TOKEN_UPDATE"

    const val CORPORATE_EMAIL="CORPORATE_EMAIL"
    const val CORPORATE_BALANCE="CORPORATE_BALANCE"
    const val CORPORATE_VALIDITY="CORPORATE_VALIDITY"
    const val CORPORATE_USAGE="CORPORATE_USAGE"
    const val CORPORATE_CREDIT_LIMIT="CORPORATE_CREDIT_LIMIT"
    var locationFetcher: LocationFetcher?=null

    var email_verified=0
    var userRating = "---"
    const val WALLET_AMOUNT="WALLET_AMOUNT"
    const val RIDE_END_PAYMENT_MODE="RIDE_END_PAYMENT_MODE"

    var currentEngagementId=-1

    var userName=""
    var selectedDiscountChoice=""
    var paymentMethodDiscount=""
    var bookingfee="0"
    var customerId=""
    var payment_type=""

    var cEngagementId=""
    var cDriverId: String? = ""
    var rideAcceptedTime=""
    var cSessionId=""

    /**
     * Driver lists and the assigned driver; logout swaps driverInfos for a new empty list and
     * nulls assignedDriverInfo, but driverInfosEta is not reset there.
     */
    var driverInfos: ArrayList<DriverInfo> = ArrayList()
    var driverInfosEta: ArrayList<DriverInfoEta> = ArrayList()
    var assignedDriverInfo: DriverInfo?=null

    var deviceToken: String=""
    var country: String = ""
    var deviceName: String=""
    var osVersion: String=""
    var uniqueDeviceId: String=""
    var packageName: String=""
    var versionName: String=""

    var phoneNo=""
    var password = ""
    var endRideData:EndRideData?=null
    var nounce = ""

    var userDst:String?=null

    var defaulterFlag:String=""
    var fbAccessToken=""
    var fbId=""
    var fbFirstName=""
    var fbLastName=""
    var fbUserName=""
    var fbUserEmail=""
    var waitTime:String=""
    var rideTime:String=""

    var fbimage=""

    var search_session = 0


    var splitFareData: JSONObject?=null

    var homeSections: MutableList<HomeSection>? = null

    var isWaitStart = 0

    /**
     * Null means no cache time is known; clearDataOnLogout sets it back to null.
     */
    var find_driver_cache_time:Int?=null

    //fonts
    var fontFamily:Typeface?=null
    /**
     * Loads the Roboto font from the app assets on the first call and returns the cached Typeface
     * on every later call, whatever context is passed then; createFromAsset throws if the asset
     * file is missing.
     */
    fun getFont(appContext:Context):Typeface?{
        if(fontFamily == null)
        fontFamily =  Typeface.createFromAsset(appContext.assets, "fonts/Roboto-Regular.ttf")
        return fontFamily
    }

    var isPaymentSuccessful = 0


    /**
     * Tap debounce. With last_press = 1000 and a delay of 600, a call at 1500 gives 1600 < 1500,
     * which is false, so it returns false and keeps last_press; a call at 1700 returns true and
     * sets last_press to 1700. Rejected taps never move the window forward.
     */
    fun isTapable(): Boolean {
        if (last_press + button_press_delay < System.currentTimeMillis()) {
            last_press = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * Grows view from a circle of radius 0 up to its full size, or shrinks it back to 0, with the
     * circle centered near fab; each direction takes 700 ms.
     */
    fun revealShow(show: Boolean, view: View, fab: View, activity: Activity?) {
        // The radius is the view's diagonal, so the circle covers every corner; a 300 by 400 view
        // gives a radius of 500.
        val radius = Math.hypot(view.width.toDouble(), view.height.toDouble())
            .toInt()
        // cx is the horizontal middle of fab, while cy is 56 pixels below fab's bottom edge; both
        // use fab's position in its parent, which matches view's coordinates only when the two
        // share a frame of reference.
        val cx = (fab.x + fab.width / 2).toInt()
        val cy = fab.height + fab.y.toInt() + 56

        if (show) {
            val revealAnimator =
                ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, radius.toFloat())
            revealAnimator.duration = 700
            revealAnimator.start()
            // Visibility is set to VISIBLE right after the animator starts, so the view appears
            // while the reveal is growing rather than all at once.
            view.visibility = View.VISIBLE
        } else {
            val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, radius.toFloat(), 0f)
            // The view becomes INVISIBLE only when the shrink ends; hiding it earlier would cut
            // the animation short, and INVISIBLE keeps its layout space, unlike GONE.
            anim!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.INVISIBLE
                }
            })
            anim.duration = 700
            anim.start()
        }
    }
    // raw UTC offset of the current time zone, in seconds
    fun getCurrentOffset():Long{
        val cal = GregorianCalendar()
        // rawOffset ignores daylight saving, so the result stays the same all year: a zone at
        // UTC+6 gives 21,600,000 ms, which converts to 21,600 seconds.
        return TimeUnit.SECONDS.convert(
            cal.getTimeZone().rawOffset.toLong(),
            TimeUnit.MILLISECONDS
        );
    }

    /**
     * Resets the session fields listed below to empty, zero or null, including static fields on
     * WalletActivity and PaymentInfoActivity, then blanks the stored keys and clears the
     * preference editor. Fields not named here, such as phoneNo or cSessionId, keep their values.
     */
    fun clearDataOnLogout(p: Prefs) {
        try {
            driverInfos = ArrayList()
            userData = null
            locationFetcher = null
            deviceToken = ""
            country = ""
            deviceName = ""
            find_driver_cache_time = null
            appVersion = 0
            WalletActivity.walletAmount = 0.0
            PaymentInfoActivity.selectedPaymentType = -1
            osVersion = ""
            cEngagementId = ""
            cDriverId = ""
            assignedDriverInfo = null
            pickupLatLng = null
            destinationLatLng = null
            fbAccessToken = ""
            fbId = ""
            fbFirstName = ""
            fbLastName = ""
            fbUserName = ""
            fbUserEmail = ""
            // Blanks the saved favourite places, the cached user data and the token one key at a
            // time before the full clear below.
            Prefs.putString2("fav_home_latLng", "")
            Prefs.putString2("fav_work_latLng", "")
            Prefs.putString2("favourite_home", "")
            Prefs.putString2("favourite_work", "")
            Prefs.putString2("USER_DATA", "")
            Prefs.editor.putBoolean("calculateStartupTime", false).apply()
            Prefs.putString2("access_token",
                "")
            Prefs.putString2("fb", "")
            // Editor.clear marks every stored key for removal and apply writes the change
            // asynchronously. Android carries out the clear before any puts made in the same
            // editor, so values put into this editor before apply survive it.
            Prefs.editor.clear()
            Prefs.editor.apply()
        } catch (e: Exception) {
            Utils.logError(e)
            e.printStackTrace()
        }

    }
}
