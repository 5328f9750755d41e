/*
 * Tests the home screen a signed-in user reaches through the launcher. openHome fixes the device
 * location, signs up, runs optional setup with the token, and starts the splash screen so that it
 * logs in with the saved token. Once emailVerifiedLiveData reports 2, it builds the home screen.
 * The backend answers in real time on other threads, so settle alternates sleeps with idles of the
 * main looper, and next takes the next activity a screen started and checks its class. The tests
 * cover the wallet header, the search entry, the favourite-home shortcut, the go-again list,
 * resuming an unpaid ride, and the push-token upload.
 */
package com.vallabex.jobs

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.adapter.GoAgainRecyclerAdapter
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogPayment
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import com.vallabex.presenter.view.splash.SplashNewActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs B1–B6: the home screen a signed-in user reaches from the launcher. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : JobTest() {
    /**
     * The customer every test signs up with. The backend store is looked up by this phone.
     */
    private val phone = "01711000000"

    /**
     * Signs up, runs [before] with the token (e.g. a past ride), lets the launcher log in with the
     * saved token and opens the home screen it chose.
     */
    private fun openHome(before: (String) -> Unit = {}): DashboardActivity {
        // The location fix is set before sign-up and the launcher, so screens that ask for a
        // location find one.
        at(23.7806, 90.4163)
        before(signUp(phone))
        Robolectric.buildActivity(SplashNewActivity::class.java).setup()
        // Waits for the launcher's choice to land as 2. The assertion that follows reports a wrong
        // choice with a message instead of a bare mismatch.
        settle { app.emailVerifiedLiveData.value == 2 }
        assertEquals("the launcher did not choose the home screen", 2, app.emailVerifiedLiveData.value)
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        return home
    }

    /** A ride of the signed-in user, requested as the ride screen does and taken by a driver to its end; returns its id. */
    private fun pastRide(token: String): Int {
        // The returned driver is passed to advanceRide, so this same driver takes the ride through
        // every state.
        val driver = backend.addDriver("Karim", "01800000001", 1, 23.781, 90.401)
        (URL(backend.baseUrl + "request_ride").openConnection() as HttpURLConnection).run {
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The body is written without URL-encoding, so the address's spaces and commas are
            // sent as they are. Reading the response then completes the request.
            outputStream.use { it.write("access_token=$token&latitude=23.78&longitude=90.40&car_type=1&service_type=1&manual_destination_latitude=23.75&manual_destination_longitude=90.39&manual_destination_address=House 5, Road 2, Gulshan, Dhaka".toByteArray()) }
            inputStream.close()
        }
        val id = backend.rideIds(phone).last()
        // Takes the newest ride for the phone through accepted, arrived, started and ended, in
        // that order.
        for (state in listOf("accepted", "arrived", "started", "ended")) backend.advanceRide(id, state, driver)
        return id
    }

    /** The device's location fix. */
    private fun at(lat: Double, lng: Double) {
        // A five-metre accuracy and the current time make the fix look fresh.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** Lets the backend answer in real time while the main looper runs. */
    private fun settle(until: () -> Boolean = { false }) {
        // Checks the condition before each round, so a condition that is already true returns
        // without idling. With the default condition, which is never true, it runs all 40 rounds
        // of about 50 ms, about two seconds.
        for (i in 1..40) {
            if (until()) return
            Thread.sleep(50)
            idle(1)
        }
    }

    /** The screen [from] starts next, asserted to be [to]. */
    private fun next(from: Activity, to: Class<*>): Intent {
        var started: Intent? = null
        // Keeps the first started intent it sees, and settling stops as soon as one appears.
        settle { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        assertNotNull("${from.javaClass.simpleName} started nothing", started)
        assertEquals(to.name, started!!.component?.className)
        return started!!
    }

    @Test
    fun b1_homeShowsTheUserTheWalletAndTheAnnouncements() {
        val home = openHome()
        // The wallet is changed in the store and then re-requested. The header must show it as
        // "250", with no decimals.
        backend.store.userByPhone(phone)!!.wallet = 250.0
        home.viewModel.walletHistory(app.prefs.getString("access_token", ""))
        settle { home.headerBinding.amount.text.toString() == "250" }
        assertEquals("250", home.headerBinding.amount.text.toString())
        assertEquals("Rahim Uddin", home.headerBinding.userNameTV.text.toString())
        assertEquals(View.VISIBLE, home.binding.announcementBoard.visibility)
        // The error popup is acceptable only if it is absent or not showing.
        assertEquals("no error popup when nothing is wrong", null, home.alertDialog?.takeIf { it.isShowing })
    }

    @Test
    fun b2_whereToOpensTheSearch() {
        val home = openHome()
        home.binding.whereToTV.performClick()
        next(home, SearchActivityNew::class.java)
    }

    @Test
    fun b3_oneTapHomeLogsThePlaceAndOpensTheMapOrAsksForIt() {
        val home = openHome()
        home.binding.homeIV.performClick()
        // With no saved home, the home icon opens the favourite-location screen with type "home".
        assertEquals("home", next(home, FavouriteLocationActivity::class.java).getStringExtra("type"))

        app.prefs.putString("favourite_home", "Gulshan 2 Circle")
        // Once a name and a LatLng are saved, the same tap opens the map screen and logs the place
        // to the backend.
        Prefs.putObject(LatLng(23.7940, 90.4146), "fav_home_latLng")
        home.binding.homeIV.performClick()
        next(home, MapScreenActivity::class.java)
        settle { backend.store.userByPhone(phone)!!.cachedPlaces.isNotEmpty() }
        val logged = backend.store.userByPhone(phone)!!.cachedPlaces.first()
        // The logged name is "Home" joined to the saved name with no separator. The latitude must
        // match within 1e-6.
        assertEquals("HomeGulshan 2 Circle", logged.name)
        assertEquals(23.7940, logged.lat, 1e-6)
    }

    @Test
    fun b4_goAgainListsThePastRideAndATapOpensTheRideScreenWithIt() {
        var ride = 0
        // The ride id is captured from the setup lambda, because openHome returns only the home
        // screen.
        val home = openHome { ride = pastRide(it) }
        val rows = home.binding.goAgainRv
        settle { rows.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, home.binding.goAgainTitleTV.visibility)
        // Laying out the list makes a view holder exist for position 0.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0) as GoAgainRecyclerAdapter.GoAgainVH
        // The single address sent with the request is split at its second comma: the text after it
        // is expected in destinationAddress and the text before it in pickupAddress.
        assertEquals("Gulshan, Dhaka", row.binding.destinationAddress.text.toString())
        assertEquals("House 5, Road 2", row.binding.pickupAddress.text.toString())
        row.itemView.performClick()
        next(home, MapScreenActivity::class.java)
        // Tapping the row must set Data.destination_address to the ride's stored drop address.
        assertEquals(backend.store.rides[ride]!!.dropAddress, Data.destination_address)
    }

    @Test
    fun b5_anUnpaidEndedRideResumesToItsPaymentSheet() {
        val home = openHome { pastRide(it) }
        settle { home.viewModel.userStatus.value is DataState.SUCCESS }
        // An ended ride with no payment makes the home screen show the payment-not-done text.
        assertEquals(app.getString(R.string.payment_not_done), home.binding.destinationTV.text.toString())
        home.binding.ongoingTV.performClick()
        val screen = Robolectric.buildActivity(MapScreenActivity::class.java, next(home, MapScreenActivity::class.java)).setup().get()
        settle()
        // The map screen opened from the ongoing entry must show the payment sheet among its
        // fragments.
        assertTrue(screen.supportFragmentManager.fragments.any { it is BottomSheetDialogPayment })
    }

    @Test
    fun b6_homeSendsThePushToken() {
        openHome()
        // Polls until the backend holds a non-blank push token for the user, which shows that the
        // home screen sent it.
        settle { backend.store.userByPhone(phone)!!.pushToken.isNotBlank() }
        assertTrue(backend.store.userByPhone(phone)!!.pushToken.isNotBlank())
    }
}
