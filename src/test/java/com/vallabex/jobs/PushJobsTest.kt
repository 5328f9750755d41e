/*
 * Hands push payloads to MyFirebaseMessagingService under Robolectric and checks what the app does
 * with them: screen mode, the posted notification, broadcasts, the notification inbox, sign-out
 * and token upload. Payloads are either the backend's recorded pushes after a ride state change or
 * string maps built by hand. deliver turns a map into start-intent extras, runs the service's
 * start command and idles so that main-thread follow-ups finish before the assertions.
 */
package com.vallabex.jobs

import android.app.NotificationManager
import android.content.Intent
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.activity.UpComingRidesActivity
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.view.splash.SplashNewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushJobsTest : JobTest() {
    /**
     * Each test signs up with this number; requestRide and pushesFor look rides and pushes up by
     * it.
     */
    private val phone = "01711000002"

    /** Hands a push's data map to the app's messaging service, as FCM delivers it. */
    private fun deliver(data: Map<String, String>) {
        val intent = Intent(app, MyFirebaseMessagingService::class.java)
        // Each key-value pair becomes a string extra on the intent that starts the service.
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        idle()
    }

    private fun shownText(): String? {
        // Reads every notification posted through the app's NotificationManager.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Returns the body text, stored under the android.text extra, of the last notification
        // posted, or null when nothing was posted.
        return posted.lastOrNull()?.extras?.getCharSequence("android.text")?.toString()
    }

    private fun requestRide(): Int = runBlocking {
        // Fixed coordinates, addresses and fare values build a complete request body; unused
        // discounts and premiums are zero or -1.
        val body = BaseRequestServiceBody(
            accessToken = app.prefs.getString("access_token", ""), manualDestinationLatitude = "23.75",
            manualDestinationLongitude = "90.39", manualDestinationAddress = "Dhanmondi", carType = "1", serviceType = "1",
            estDiscountedFare = "180", duplicateFlag = "0", latitude = "23.78", longitude = "90.40", timezoneOffset = "360",
            pickupAddress = "Gulshan", pgwDiscount = 0.0, promoDiscount = 0.0, estimatedFare = "180", estimatedTime = "0",
            estimatedDistance = "0", promoPgw = "NONE", dropPickupPremium = -1.0, premiumCharge = -1.0, premiumRegionId = -1,
            paymentMethod = "0", surchargeAmount = 0.0, currentLatitude = "23.78", currentLongitude = "90.40",
            locationAccuracy = "0", poolFare = "0", shareDiscount = "0", hybridPaymentFlag = "0", nearestDriverEta = null,
            fareFactor = "1.0"
        )
        // last() runs the repository flow to completion before the backend is asked for rides.
        app.repo.cancelRide(body).last()
        // single() throws unless the backend holds exactly one ride for the phone, and returns
        // that ride's id.
        backend.rideIds(phone).single()
    }

    @Test
    fun m1_rideAcceptedPushMovesTheRideOnAndTellsTheUser() {
        signUp(phone)
        backend.addDriver("Karim Mia", "01811000000", 1, 23.781, 90.401)
        val ride = requestRide()
        // Moving the ride to accepted makes the backend record a push, and the newest recorded
        // push is the one delivered.
        backend.advanceRide(ride, "accepted")
        deliver(backend.pushesFor(phone).last())
        // The accepted push moves the app's passenger screen mode to P_REQUEST_FINAL.
        assertEquals(PassengerScreenMode.P_REQUEST_FINAL, app.screenMode)
        assertEquals("Karim Mia accepted your request", shownText())
        // A non-empty NOTIFICATION_KEY_ACCEPTED preference shows that the accepted push was
        // stored.
        assertTrue(app.prefs.getString("NOTIFICATION_KEY_ACCEPTED", "")!!.isNotEmpty())

        backend.advanceRide(ride, "arrived")
        deliver(backend.pushesFor(phone).last())
        // Delivering the arrived push sets Data.isArrived to 1.
        assertEquals(1, Data.isArrived)
    }

    @Test
    fun m2_cardPaymentPushesBroadcastTheResult() {
        signUp(phone)
        // The message field carries its own JSON with a flag, an engagement id and the text, next
        // to the outer flag.
        deliver(mapOf("flag" to "999", "message" to """{"flag":999,"engagement_id":7,"message":"Card payment received"}"""))
        // Only broadcasts with this action are checked, and the last one is the newest.
        val sent = shadowOf(app).broadcastIntents.filter { it.action == "payment_successful_ebl" }
        assertEquals("Card payment received", sent.last().getStringExtra("ebl_payment_msg"))
        assertEquals(999, sent.last().getIntExtra("ebl_payment_code", 0))
        assertEquals(1, Data.isPaymentSuccessful)
        // A second broadcast with the quickpay action must also have been sent.
        assertNotNull(shadowOf(app).broadcastIntents.find { it.action == "payment_successful_ebl_quickpay" })
    }

    @Test
    fun m3_displayMessageIsShownAndKeptInTheInbox() {
        signUp(phone)
        deliver(mapOf("flag" to "21", "title" to "Eid offer", "message" to "20% off your next ride", "deeplink" to "vallabex://promo"))
        assertEquals("20% off your next ride", shownText())
        // The inbox type is named in full and starts empty, so a failed poll leaves first() to
        // throw.
        var inbox = emptyList<com.vallabex.presenter.view.drawer_menu.notifications.db.Notification>()
        // Polls the DAO flow's first emission up to 50 times, 100 ms apart, because the inbox can
        // fill after delivery returns.
        for (i in 0 until 50) { inbox = runBlocking { app.notiDao.getNotifications().first() }; if (inbox.isNotEmpty()) break; Thread.sleep(100) }
        assertEquals("Eid offer", inbox.first().notificationTitleText)
    }

    @Test
    fun m4_accountPushesVerifyTheEmailAndSignOut() {
        signUp(phone)
        deliver(mapOf("flag" to "1007", "message" to """{"flag":1007,"message":"Email verified"}"""))
        // The email-verified push sets Data.email_verified to 1.
        assertEquals(1, Data.email_verified)

        // The sign-out check reads the started intent from this activity, so it is built and idled
        // before the push.
        val screen = Robolectric.buildActivity(UpComingRidesActivity::class.java).setup().get()
        idle()
        deliver(mapOf("flag" to "101", "message" to """{"flag":101,"message":"Signed in elsewhere"}"""))
        // The sign-out push starts the splash screen from the activity in front.
        assertEquals(SplashNewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The saved access token is cleared, and a null from preferences counts as empty.
        assertEquals("", app.prefs.getString("access_token", "") ?: "")
        // After sign-out, the base URL preference still points at this test's backend.
        assertEquals(backend.baseUrl, app.prefs.getString("BASE_URL", ""))
    }

    @Test
    fun m5_newPushTokenReachesTheServer() {
        signUp(phone)
        // onNewToken is called directly on a created service instead of through a push.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-2")
        // Waits up to about five seconds for the backend's stored push token to be filled.
        for (i in 0 until 50) if (backend.store.userByPhone(phone)!!.pushToken.isEmpty()) Thread.sleep(100)
        assertEquals("fcm-token-2", backend.store.userByPhone(phone)!!.pushToken)
        // The new token is also kept locally under DEVICE_TOKEN.
        assertEquals("fcm-token-2", app.prefs.getString("DEVICE_TOKEN", ""))
    }
}
