/*
 * Shared base for the Robolectric job tests. Each instance starts a Backend on construction;
 * device() then points the app's four server URLs at it, grants location and notification
 * permissions, turns on the GPS and network providers, creates the manifest's content providers
 * and clears the ride fields of the process-wide Data. Tests drive screens by tapping views while
 * the app's calls reach the Backend on other threads, and idle, idleUntil and await bridge the two
 * by sleeping real time and advancing the main looper's clock in turn. The flow helpers build on
 * each other in order: signUp stores a token, launch uses it to reach home, openRideScreen goes
 * through the search to the ride screen, and rideRequested and rideAccepted add Backend ride
 * changes and pushes on top. browse loads and follows pages for WebView screens, and the timer
 * checks compare a seconds counter with the looper clock.
 */
package com.vallabex.jobs

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.location.Location
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import org.json.JSONObject
import java.net.URL
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.provider.Settings
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelReceiverInfo
import com.vallabex.presenter.view.dashboard.DashboardActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.search.SearchActivityNew
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.view.splash.SplashNewActivity
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What every job test starts from: the backend stand-in on a loopback port with the app's own
 * settings pointing at it, and a device with location on and allowed, and notifications allowed.
 */
abstract class JobTest {
    /**
     * Started while the test instance is built, so it is already listening when device() writes
     * its baseUrl into the prefs; JUnit makes a new instance per test method, so each test gets
     * its own Backend, which stop() ends.
     */
    val backend = Backend().start()
    /**
     * The cast fails at construction if the application Robolectric creates is not a CustomerApp.
     */
    val app = RuntimeEnvironment.getApplication() as CustomerApp
    /** Where the user stands for a ride. */
    val pickup = LatLng(23.7808, 90.4070)

    /**
     * Runs before every test: URLs, device id, permissions, location providers, providers, then
     * the Data reset, all before any test builds a screen that reads them.
     */
    @Before
    fun device() {
        // All four server keys get the same base URL, so every request the app makes, whichever
        // key it reads, goes to this Backend.
        for (key in listOf("BASE_URL", "SCHEDULE_URL", "GEO_URL", "IP_URL")) app.prefs.putString(key, backend.baseUrl)
        // The same id signUp sends in its RegisterUser, so the device the app reports and the one
        // registered agree.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1c47bac452cd54")
        // Granted up front so no screen stops to ask for location or notification permission
        // during a test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // standAt later simulates fixes on this same shadow; enabling both providers keeps the app
        // from treating location as switched off.
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // A device creates the manifest's content providers (Picasso's, Facebook's) as the app starts.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Class.forName yields a Class<*>, which buildContentProvider needs as a
            // Class<ContentProvider>; each provider is created with its own ProviderInfo from the
            // manifest.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // A fresh process: no ride left in the app's process-wide Data by an earlier test in this JVM.
        Data.cSessionId = ""
        Data.cEngagementId = ""
        // rideRequested waits for cSessionId to turn non-empty, so it has to start empty here or
        // that wait would end at once on a value left by an earlier test.
        Data.currentEngagementId = -1
        Data.assignedDriverInfo = null
        Data.pickupLatLng = null; Data.pickup_address = null; Data.destinationLatLng = null; Data.destination_address = null
        Data.searchingLocationForPickUp = false; Data.locationFetcher = null
    }

    /**
     * Stops the Backend after each test, whether it passed or failed.
     */
    @After
    fun stop() = backend.stop()

    /**
     * Advances the main looper's clock by the given seconds, 5 by default, running every task that
     * falls due on the way; it does not wait for other threads.
     */
    fun idle(seconds: Long = 5) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Idles in small steps until [reading], a timer's seconds, changes, and never back: the new reading, and the clock before
     * and after that step, between which its last tick fell. Robolectric moves the clock on to the next frame as the screen
     * schedules one, so a step can carry the clock past more than one tick, but not past more ticks than its seconds hold.
     */
    private fun nextTick(reading: () -> Int): Triple<Int, Long, Long> {
        // The reading before any step; only a change from this value counts as a tick.
        val before = reading()
        // At most 200 steps of 10 ms, about 2 s of clock when no frame carries it further, which
        // is enough for a timer that ticks every second.
        repeat(200) {
            // Clock taken around each single step, so the tick that changed the reading is known
            // to lie between start and end.
            val start = SystemClock.uptimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val now = reading()
            val end = SystemClock.uptimeMillis()
            // Any change counts, but it must be forward and fit the step. For example, a step that
            // moved the clock 10 ms allows 1 + 10/1000 = 1 second, while one that jumped 2500 ms
            // allows 1 + 2 = 3.
            if (now != before) {
                assertTrue("the timer went from $before s to $now s in ${end - start} ms", now > before && now - before <= 1 + (end - start) / 1000)
                // Returns the new reading with the step's bounds, so assertTimerCounts can use the
                // bounds as the earliest and latest time of that tick.
                return Triple(now, start, end)
            }
        }
        // Reached only after all 200 steps passed without any change in the reading.
        throw AssertionError("the timer stayed at $before s")
    }

    /**
     * Checks that [reading], a timer's seconds, counts on for about [seconds]: read just after a tick at both ends, it moved by
     * the seconds the main looper's clock moved between the two ticks, as near as the steps that showed them tell.
     * Where a tick falls against an idle's end, or a clock that moves further than an idle asked, does not change that.
     */
    fun assertTimerCounts(seconds: Long, reading: () -> Int) {
        // Synchronises on a tick first, so the count starts right after the timer moves rather
        // than partway through a second.
        val (from, fromStart, fromEnd) = nextTick(reading)
        // Idles half a second short of the span, so the next tick found by nextTick is the one
        // about seconds after the first and not one beyond it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 - 500))
        val (to, toStart, toEnd) = nextTick(reading)
        // The shortest and longest times that can lie between the two ticks, rounded to whole
        // seconds. For example, with seconds = 5, ticks seen in steps 1000..1010 ms and 6000..6010
        // ms give 4990 and 5010 ms, so the range is 5..5.
        val clock = Math.round((toStart - fromEnd) / 1000.0)..Math.round((toEnd - fromStart) / 1000.0)
        // Math.round gives Longs, so the range is a LongRange and the reading's difference is
        // widened to Long before the check.
        assertTrue("the timer moved ${to - from} s while the clock moved ${toStart - fromEnd} to ${toEnd - fromStart} ms", (to - from).toLong() in clock)
    }

    /** Registers [phone] through the app's own repository calls and keeps the token as sign-up does. */
    fun signUp(phone: String = "01711000000", name: String = "Rahim Uddin"): String = runBlocking {
        // Each repository call returns a flow, and last() blocks until that flow completes, so
        // every step has finished on the Backend before the next one starts; this first call makes
        // the Backend hold a code for the phone.
        app.repo.requestPasswordReset(phone, "0").last()
        // The code comes from the Backend's own record for the phone, which exists only after the
        // previous call.
        app.repo.fetchUserSession(phone, backend.otpFor(phone)).last()
        // The cast to DataState.SUCCESS throws if registration replied with any other state, so a
        // failed sign-up stops the test here.
        val reply = app.repo.registerUser(
            RegisterUser(name, "", 1, "secret12", 0, "5f1c47bac452cd54", "", 23.78, 90.40, "BD", "robolectric", 1, "15", "0", "", phone)
        ).last() as DataState.SUCCESS
        val token = reply.data.access_token!!
        // Saved under "access_token" for launch, whose splash signs in with the saved token.
        app.prefs.putString("access_token", token)
        token
    }

    /** Runs the main looper until [done] holds: the app's calls reach the backend on other threads. */
    fun idleUntil(done: () -> Boolean) {
        // Each round checks, sleeps 50 ms of real time for replies from other threads, then runs 1
        // s of looper clock. After 100 rounds it returns quietly whether or not done holds, unlike
        // await, so callers that need the state check it afterwards.
        repeat(100) { if (done()) return; Thread.sleep(50); idle(1) }
    }

    /** Idles the app until [value] gives something. */
    fun <T> await(what: String, value: () -> T?): T {
        // Same rounds as idleUntil, but returns the first non-null value and fails after 100
        // rounds with a message naming what.
        repeat(100) { value()?.let { return it }; Thread.sleep(50); idle(1) }
        throw AssertionError("no $what")
    }

    /** The screen [from] starts next, asserted to be [to]; the Intent to build it with. */
    fun startedBy(from: Activity, to: Class<*>): Intent =
        await("${to.simpleName} started") { shadowOf(from).nextStartedActivity as Intent? }.also { assertEquals(to.name, it.component!!.className) }

    /** The device's location fix. */
    fun standAt(lat: Double, lng: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis() })

    /** The launcher logs in with the saved token and opens home. */
    fun launch(): DashboardActivity {
        // The splash is built and set up only for its sign-in work; its instance is not kept.
        Robolectric.buildActivity(SplashNewActivity::class.java).setup()
        // Home is built only once the app's emailVerifiedLiveData reads 2, or after 100 rounds if
        // it never does.
        idleUntil { app.emailVerifiedLiveData.value == 2 }
        // Home is returned only after 5 more seconds of idling, so its first loads are on screen.
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
    }

    /**
     * On [search] the user waits for the pickup's address as the backend names the device's fix (until then the field
     * says "pick from map") and for the reply to the screen's own search for it, which the screen keeps out of the list;
     * then types [text]. The row of its first suggestion; a user who sees none types on.
     */
    fun firstSuggestion(search: SearchActivityNew, text: String): View {
        // Waits for four things: the saved searches loaded, no adapter update still marked to be
        // skipped, and a pickup field that is neither empty nor the pick_from_map text.
        idleUntil { search.recentSearches != null && !search.skipNextAdapterUpdate && search.binding.etLocation.text.let { it.isNotEmpty() && it.toString() != search.getString(R.string.pick_from_map) } }
        // Typing into the destination field starts the screen's search for the text.
        search.binding.etLocationDest.setText(text)
        val list = search.binding.recyclerView
        // Until the reply is in, the list may show the saved places.
        fun row() = list.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0)?.itemView }
            ?.takeIf { it.findViewById<TextView>(R.id.address).text.contains(text, ignoreCase = true) }
        // row() lays the list out on every call, because a list that is never measured has no view
        // holders and findViewHolderForAdapterPosition returns null.
        idleUntil { row() != null }
        // If 100 rounds passed with no matching row, one more character changes the field and
        // starts another search.
        if (row() == null) search.binding.etLocationDest.append(" ")
        // Fails the test if even the second search brings no row whose address contains the text,
        // ignoring case.
        return await("a suggestion for $text") { row() }
    }

    /** The search screen [from] opens: the user types [destination], taps its suggestion and the ride screen opens. */
    fun openRideScreen(from: Activity, destination: String = "Gulshan 2"): MapScreenActivity {
        // Built from the Intent the previous screen started, so the search screen gets the same
        // extras the app gave it.
        val search = Robolectric.buildActivity(SearchActivityNew::class.java, startedBy(from, SearchActivityNew::class.java)).setup().get()
        firstSuggestion(search, destination).performClick()
        // startedBy waits until the search screen has started the ride screen after the click, and
        // asserts that it did.
        val screen = Robolectric.buildActivity(MapScreenActivity::class.java, startedBy(search, MapScreenActivity::class.java)).setup().get()
        // The device's next fix, which the ride screen listens for.
        standAt(pickup.latitude, pickup.longitude)
        // The ride screen is ready once its first sheet has vehicles, which needs the fix above to
        // reach the Backend and the reply to come back.
        idleUntil { screen.initialRideSheet.vehicleAdapter.vehicles.isNotEmpty() }
        // Idles 5 s more so views that depend on the vehicle list settle.
        idle()
        // Returned with the vehicle list filled and the device standing at the pickup.
        return screen
    }

    /** Hands the backend's latest push message for [phone] to the app's messaging service, as FCM does. */
    fun deliverLastPush(phone: String) {
        // Only the latest push for the phone is delivered; last() throws if the Backend has sent
        // it none.
        val bundle = Bundle()
        // Every key and value of the push goes in as a string extra, which is how RemoteMessage
        // reads data from a Bundle.
        backend.pushesFor(phone).last().forEach { (key, value) -> bundle.putString(key, value) }
        // Each call sets up a fresh service and calls onMessageReceived on the test thread, the
        // same entry point the messaging library uses.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
        // Lets whatever the service posted to the main looper run.
        idle()
    }

    /** Karim (bike) and Jamal (car) near the pickup; returns Karim's id. */
    fun addDrivers(): Int = backend.addDriver("Karim", "01800000001", 1, 23.7812, 90.4075)
        .also { backend.addDriver("Jamal", "01800000002", 3, 23.7815, 90.4077) }

    /** [phone] signs up standing at the pickup, and the launcher opens home. */
    fun signedInHome(phone: String = "01711000000"): DashboardActivity {
        // The fix is set before sign-up and launch, so the screens that ask for a location get the
        // pickup.
        standAt(pickup.latitude, pickup.longitude)
        // The token is not used here; signUp has already saved it for launch.
        signUp(phone)
        return launch()
    }

    /** On [home] the user swipes to the tile named [name] and taps it: it opens the place search. */
    fun tapTile(home: DashboardActivity, name: String) {
        // indexOfFirst gives -1 when no section has that name, and homeSections!! fails if home
        // has not loaded them.
        home.binding.viewPager.currentItem = Data.homeSections!!.indexOfFirst { it.section_name == name }
        // Lets the pager create the fragment for the new page.
        idle()
        // single() fails if no fragment view, or more than one, shows the name in textView64; the
        // tap goes to that fragment's handymanLogoCardView.
        home.supportFragmentManager.fragments.mapNotNull { it.view }.single { it.findViewById<TextView>(R.id.textView64)?.text == name }
            .findViewById<View>(R.id.handymanLogoCardView).performClick()
    }

    /** On the parcel's receiver sheet the user fills in [name] and [phone], submits, picks the first parcel type and confirms. */
    fun sendParcel(screen: MapScreenActivity, name: String, phone: String) {
        // Exactly one receiver sheet must be showing on the ride screen.
        val receiver = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetParcelReceiverInfo>().single()
        receiver.binding.receiverNameET.setText(name)
        receiver.binding.receiverPhoneET.setText(phone)
        // Submitting shows the PARCEL_TYPE sheet, which the idle lets appear.
        receiver.binding.submitBtn.performClick()
        idle()
        // !! and requireView fail at once if the submit did not bring up the type sheet.
        val type = screen.supportFragmentManager.findFragmentByTag("PARCEL_TYPE")!!.requireView()
        val list = type.findViewById<RecyclerView>(R.id.recyclerView)
        // Gives the list a fixed size so it creates a holder for row 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Row 0 is the first parcel type, and the holder is null if the list holds no rows.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Confirms with the first type chosen.
        type.findViewById<View>(R.id.confirmBtn).performClick()
    }

    /** Home's "Where to?", then the destination, to the ride screen. */
    fun whereTo(home: DashboardActivity): MapScreenActivity = openRideScreen(home.also { it.binding.whereToTV.performClick() })

    /** [phone] goes from the launcher through "Where to?" to the ride screen and presses Request. */
    fun rideRequested(phone: String): MapScreenActivity {
        // A full run from the fix and sign-up through launch, home and the destination search.
        val screen = whereTo(signedInHome(phone))
        // The Request button on the ride screen's first sheet.
        screen.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        // The session id is set once the request has gone through; device() cleared it, so an
        // empty id means no reply yet.
        idleUntil { Data.cSessionId.isNotEmpty() }
        // Returned without waiting for a driver; the ride stays with the Backend until something
        // advances it.
        return screen
    }

    /** The requested ride accepted by [driver] (Karim when 0, who is added), as its push brings it. */
    fun rideAccepted(phone: String, driver: Int = 0): MapScreenActivity {
        // Any non-zero driver is used as given and no drivers are added.
        val karim = if (driver == 0) addDrivers() else driver
        val screen = rideRequested(phone)
        // single() requires this phone to have exactly one ride; the Backend moves it to accepted
        // for the driver, which queues a push.
        backend.advanceRide(backend.rideIds(phone).single(), "accepted", karim)
        // The app learns of the acceptance only from this push, not by polling in this path.
        deliverLastPush(phone)
        // Waits for the app-wide screen mode to reach P_REQUEST_FINAL, failing after 100 rounds.
        await("the accepted ride on screen") { app.screenMode.takeIf { it == PassengerScreenMode.P_REQUEST_FINAL } }
        // Returns once the driver's details are showing on the ride screen.
        idleUntil { screen.binding.driverInfoLayout.root.visibility == View.VISIBLE }
        return screen
    }

    /**
     * Plays the browser's part, which Robolectric's WebView leaves out: loads each page the app
     * opens from the stand-in, reports it to the app's WebViewClient, answers the app's
     * page-reading script with the page, and follows the page's link unless the app stops it.
     */
    fun browse(web: WebView) {
        // Without this, the app's cookie calls would have no manager to use.
        android.webkit.CookieSyncManager.createInstance(app)   // a real WebView allows this itself
        // The shadow keeps the last URL loaded, the client and the last script evaluated, which
        // the loop reads.
        val view = shadowOf(web)
        // Starts from whatever the app last asked the WebView to load.
        var url: String? = view.lastLoadedUrl
        // Stops at the first URL that is not http, such as an app scheme, or at null.
        while (url != null && url.startsWith("http")) {
            // Read each round, because the app may set a new client while handling a page.
            val client = view.webViewClient
            // The app sees the page start before its content is fetched, as in a real load.
            client.onPageStarted(web, url, null)
            // Fetched here directly over HTTP from the URL, since Robolectric's WebView loads
            // nothing.
            val html = URL(url).readText()
            // Kept by reference so the check below can tell whether onPageFinished made a new
            // evaluateJavascript call.
            val script = view.lastEvaluatedJavascript
            client.onPageFinished(web, url)
            // A javascript: URL loaded during onPageFinished is taken as the app asking for the
            // page, and the page goes to the processHTML method of the interface it registered as
            // HTMLOUT, called by reflection.
            if (view.lastLoadedUrl.startsWith("javascript:")) view.getJavascriptInterface("HTMLOUT").let {
                it.javaClass.getMethod("processHTML", String::class.java).invoke(it, html)
            }
            // evaluateJavascript returns its result as JSON, so a string result arrives quoted;
            // the page is quoted the same way before the callback gets it.
            if (view.lastEvaluatedJavascript !== script) view.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
            // 1.5 s of real time and 30 s of looper clock for the app's calls about this page to
            // finish.
            repeat(30) { Thread.sleep(50); idle(1) }
            // Follows the page's first href. If the page has none, or the client's
            // shouldOverrideUrlLoading returns true for it, url becomes null and the loop ends.
            url = Regex("href=\"([^\"]+)\"").find(html)?.groupValues?.get(1)?.takeUnless { client.shouldOverrideUrlLoading(web, it) }
        }
    }
}
