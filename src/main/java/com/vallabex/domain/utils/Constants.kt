/*
 * One process-wide object whose mutable fields screens write and read directly to pass ride,
 * payment and session state. Every field starts again from the defaults below when the process
 * restarts.
 */
package com.vallabex.domain.utils

import com.vallabex.data.networkPojo.accessTokenLogin.AccessTokenLoginResponse
import com.vallabex.data.networkPojo.accessTokenLogin.Tip
import com.vallabex.data.networkPojo.hub_location.HubDetails
import com.vallabex.presenter.view.bottomsheet.PaymentMethod

/**
 * App-wide state shared between screens for the running process; nothing here is persisted.
 */
object Constants {
    /** Count of upcoming scheduled rides. */
    var upcomingRideCount: Int? = null
    /**
     * These counts are null until a screen sets them, so readers have to handle a missing count as
     * well as 0.
     */
    var scheduleRideCount: Int? = null
    var badgeCount: Int? = null

    var loginResponse: AccessTokenLoginResponse? = null
    var sessionToken: String? = null
    var fcmToken: String? = null
    /**
     * Defaults to 3600 seconds, one hour, until something assigns it.
     */
    var sessionTimeoutSeconds: Int = 3600
    /** Logged in means an access token is stored. */
    val isLoggedIn: Boolean get() = !Prefs.getString2("access_token", "").isNullOrEmpty()
    var isInBackground = false
    var isNotificationsEnabled = false
    var isLocationEnabled = false
    var isLocationTracking = false
    var isInitialized = false
    var isFirstLaunch = true

    var selectedPaymentMethod: PaymentMethod? = null
    var tip: Tip? = null
    var walletBalance = 0.0
    var isPaymentPending = false
    var isPaymentFailed = false
    var isParcelPaymentConfirmEnabled = false
    var isUnauthorizedRide = false
    var isRideEnded = false
    var isLastRideStatus17 = false
    var isDeliveryHistory = false

    /** The vehicle (service) name chosen on the ride sheet. */
    var languageCode: String? = null
    var hubDetails: HubDetails? = null
    var DISPLAY_LITE: Int? = null

    /** A scheduled ride is being booked; isTestMode is the same switch under its getter's name. */
    var testMode = false
    val isTestMode: Boolean get() = testMode
    var isScheduledRide = false

    /** Back-to-back ride: the retry flag and the last drop point the route starts from. */
    var retryCount = 0
    var lastLatitude: Double? = null
    var lastLongitude: Double? = null
}
