package com.vallabex.jobs

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.favourite_location.FavouriteLocationActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import com.vallabex.presenter.view.splash.SplashNewActivity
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
    private val phone = "01711000000"

    /** Signs up, lets the launcher log in with the saved token and opens the home screen it chose. */
    private fun openHome(): DashboardActivity {
        onMobileData()
        at(23.7806, 90.4163)
        signUp(phone)
        Robolectric.buildActivity(SplashNewActivity::class.java).setup()
        settle { app.emailVerifiedLiveData.value == 2 }
        assertEquals("the launcher did not choose the home screen", 2, app.emailVerifiedLiveData.value)
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        return home
    }

    /**
     * The phone is on mobile data (LTE); Robolectric's default network has no subtype name.
     */
    private fun onMobileData() {
        app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo!!.setSubtype(TelephonyManager.NETWORK_TYPE_LTE, "LTE")
    }

    /** The device's location fix. */
    private fun at(lat: Double, lng: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** Lets the backend answer in real time while the main looper runs. */
    private fun settle(until: () -> Boolean = { false }) {
        for (i in 1..40) {
            if (until()) return
            Thread.sleep(50)
            idle(1)
        }
    }

    /** The screen [from] starts next, asserted to be [to]. */
    private fun next(from: Activity, to: Class<*>): Intent {
        var started: Intent? = null
        settle { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        assertNotNull("${from.javaClass.simpleName} started nothing", started)
        assertEquals(to.name, started!!.component?.className)
        return started!!
    }

    @Test
    fun b1_homeShowsTheUserTheWalletAndTheAnnouncements() {
        val home = openHome()
        backend.store.userByPhone(phone)!!.wallet = 250.0
        home.viewModel.walletHistory(app.prefs.getString("access_token", ""))
        settle { home.headerBinding.amount.text.toString() == "250" }
        assertEquals("250", home.headerBinding.amount.text.toString())
        assertEquals("Rahim Uddin", home.headerBinding.userNameTV.text.toString())
        assertEquals(View.VISIBLE, home.binding.announcementBoard.visibility)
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
        assertEquals("home", next(home, FavouriteLocationActivity::class.java).getStringExtra("type"))

        app.prefs.putString("favourite_home", "Gulshan 2 Circle")
        Prefs.putObject(LatLng(23.7940, 90.4146), "fav_home_latLng")
        home.binding.homeIV.performClick()
        next(home, MapScreenActivity::class.java)
        settle { backend.store.userByPhone(phone)!!.cachedPlaces.isNotEmpty() }
        val logged = backend.store.userByPhone(phone)!!.cachedPlaces.first()
        assertEquals("HomeGulshan 2 Circle", logged.name)
        assertEquals(23.7940, logged.lat, 1e-6)
    }

    @Test
    fun b6_homeSendsThePushToken() {
        openHome()
        settle { backend.store.userByPhone(phone)!!.pushToken.isNotBlank() }
        assertTrue(backend.store.userByPhone(phone)!!.pushToken.isNotBlank())
    }
}
