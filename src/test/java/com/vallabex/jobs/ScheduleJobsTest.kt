/*
 * Checks scheduled rides across the app and the test backend: booking one for later from the ride
 * screen, listing upcoming rides, changing a ride's pickup time, cancelling a ride, and the
 * warning a request gets when a scheduled ride is near. Most tests create their schedules straight
 * through the app's repository, then open the list or details activity and press its buttons.
 * Server work runs in the background, so `until` alternates idling the main looper with short
 * sleeps until the backend's store or the screen shows the result. Every test signs up the same
 * phone first, because the repository call and the screens use the access token stored at sign-up.
 */
package com.vallabex.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.presenter.view.activity.UpComingRidesActivity
import com.vallabex.presenter.view.activity.UpcomingRideDetailsActivity
import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts from its own sign-up, so schedules from earlier tests never show in a list.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest : JobTest() {
    private val phone = "01711000001"
    /**
     * The pickup time is sent in this shape; seconds are always zeroed before it is formatted.
     */
    private val sent = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** Schedules a ride [minutesAhead] from now through the app's repository, as the ride screen does. */
    private fun schedule(minutesAhead: Long, fare: String = "180"): Int = runBlocking {
        // The request body carries fixed pickup and drop-off points and neutral extras; only the
        // fare varies, so list rows can be told apart by their fare.
        val body = BaseRequestServiceBody(
            accessToken = app.prefs.getString("access_token", ""), manualDestinationLatitude = "23.75",
            manualDestinationLongitude = "90.39", manualDestinationAddress = "Dhanmondi", carType = "1", serviceType = "1",
            estDiscountedFare = fare, duplicateFlag = "0", latitude = "23.78", longitude = "90.40", timezoneOffset = "360",
            pickupAddress = "Gulshan", pgwDiscount = 0.0, promoDiscount = 0.0, estimatedFare = fare, estimatedTime = "0",
            estimatedDistance = "0", promoPgw = "NONE", dropPickupPremium = -1.0, premiumCharge = -1.0, premiumRegionId = -1,
            paymentMethod = "0", surchargeAmount = 0.0, currentLatitude = "23.78", currentLongitude = "90.40",
            locationAccuracy = "0", poolFare = "0", shareDiscount = "0", hybridPaymentFlag = "0", nearestDriverEta = null,
            fareFactor = "1.0"
        )
        // Dropping the seconds keeps the time on whole minutes; for example, a current time of
        // 14:05:37 plus 0 minutes is sent as 14:05:00.
        val at = LocalDateTime.now().plusMinutes(minutesAhead).withSecond(0).format(sent)
        // `last` collects the flow until it completes and keeps its final state; anything other
        // than SUCCESS fails the cast and so fails the test.
        val reply = app.repo.scheduleRide(ScheduleRideRequestBody(at, body, 0)).last()
        (reply as com.vallabex.domain.common.DataState.SUCCESS).data.id!!
    }

    /** Lets the app's background calls reach the backend and their results reach the main thread. */
    private fun until(done: () -> Boolean) {
        // Up to 50 rounds of idling followed by a 100 ms sleep, so about five seconds at most; if
        // the condition never holds, it returns without failing, and the assertion that follows
        // then reports the failure.
        for (i in 0 until 50) { idle(1); if (done()) return; Thread.sleep(100) }
    }

    private fun openList(rows: Int): UpComingRidesActivity {
        val list = Robolectric.buildActivity(UpComingRidesActivity::class.java).setup().get()
        // Waits until the adapter holds exactly the expected number of rows, so a count of 0 also
        // waits for an emptied list.
        until { list.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == rows }
        return list
    }

    /** Opens the details screen the way a tap on the list's first row does. */
    private fun openFirstDetails(): UpcomingRideDetailsActivity {
        val rows = openList(1).findViewById<RecyclerView>(R.id.recyclerView)
        rows.layoutManager!!.findViewByPosition(0)!!.performClick()
        // The row's click records its started intent on the list activity, which is the recycler
        // view's context.
        val next = shadowOf(rows.context as android.app.Activity).nextStartedActivity
        val details = Robolectric.buildActivity(UpcomingRideDetailsActivity::class.java, next).setup().get()
        idle()
        return details
    }

    @Test
    fun k1_bookingForLaterSchedulesTheRideWithTheServer() {
        signUp(phone)
        Data.pickupLatLng = LatLng(23.78, 90.40)
        Data.destinationLatLng = LatLng(23.75, 90.39)
        val map = Robolectric.buildActivity(MapScreenActivity::class.java).setup().get()
        // The vehicle list, whose first arrival in the process presets the schedule to an hour from now.
        until { map.initialRideSheet.vehicleAdapter.vehicles.isNotEmpty() }
        val sheet = map.initialRideSheet
        // Tomorrow at 21:30 with seconds and nanoseconds zeroed, the same instant as the "09:30
        // PM" written below, so the server's pickupAt can be compared with it exactly.
        val at = LocalDateTime.now().plusDays(1).withHour(21).withMinute(30).withSecond(0).withNano(0)
        // What the date and time pickers write, then the schedule sheet's START.
        sheet.scheduledDate = at.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH))
        sheet.scheduledTime = "09:30 PM"
        sheet.showBottomSheetScheduleRide()
        idle()
        sheet.scheduleRideSheet!!.requireView().findViewById<TextView>(R.id.blackBtn).performClick()
        idle()
        // What the request button comes to once fare, network and wallet checks pass.
        map.checkWalletAndProceed()
        // Both the stored schedule and the move to the upcoming list have to happen before the
        // checks run.
        until { backend.store.schedules.isNotEmpty() && shadowOf(map).peekNextStartedActivity() != null }
        assertEquals(at, backend.store.schedules.values.single().pickupAt)
        assertEquals(UpComingRidesActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        // A scheduled booking creates no immediate ride for this phone.
        assertTrue(backend.rideIds(phone).isEmpty())
    }

    @Test
    fun k2_upcomingRidesListsWhatWasScheduledSoonestFirst() {
        signUp(phone)
        // The ride that is later and dearer is created first, so a list in creation order would
        // put it on top.
        schedule(300, "250")
        schedule(120, "180")
        val rows = openList(2).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        val first = rows.layoutManager!!.findViewByPosition(0)!!
        // The soonest ride, 120 minutes out, comes first even though it was scheduled second; its
        // row shows the currency sign, a space, then the fare.
        assertEquals("\u09F3 180", first.findViewById<TextView>(R.id.fare).text.toString())
    }

    @Test
    fun k3_changeTimeMovesThePickupOnTheServer() {
        signUp(phone)
        val id = schedule(120)
        val details = openFirstDetails()
        assertEquals(View.VISIBLE, details.binding.scheduleEditBtn.visibility)
        details.binding.scheduleEditBtn.performClick()
        idle()
        // The date picker's choice, in the shape it writes; then the time picker's OK (it opens at 00:00).
        val later = LocalDateTime.now().plusDays(2).withHour(0).withMinute(0).withSecond(0).withNano(0)
        // No date picker is driven, so the activity's private selectedDate field is set through
        // reflection, in the day-month-year shape the picker writes.
        UpcomingRideDetailsActivity::class.java.getDeclaredField("selectedDate").apply { isAccessible = true }
            .set(details, later.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.US)))
        details.scheduleSheet!!.requireView().findViewById<View>(R.id.timeTV).performClick()
        idle()
        details.timePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
        details.scheduleSheet!!.requireView().findViewById<TextView>(R.id.blackBtn).performClick()
        // The new pickup reaches the server in the background, so the test waits until the stored
        // value equals the chosen time.
        until { backend.store.schedules[id]!!.pickupAt == later }
        assertEquals(later, backend.store.schedules[id]!!.pickupAt)
    }

    @Test
    fun k4_cancelTakesTheRideOffTheServerAndTheList() {
        signUp(phone)
        val id = schedule(120)
        val details = openFirstDetails()
        details.binding.cancelBtn.performClick()
        idle()
        // The sheet's one answer is Confirm; its grey button, given no word, stays hidden.
        assertEquals(View.GONE, details.cancelScheduleSheet!!.requireView().findViewById<View>(R.id.greyBtn).visibility)
        details.cancelScheduleSheet!!.requireView().findViewById<TextView>(R.id.blackBtn).performClick()
        // The schedule stays in the backend's store with its status set to cancelled rather than
        // being removed.
        until { backend.store.schedules[id]!!.status == "cancelled" }
        assertEquals("cancelled", backend.store.schedules[id]!!.status)
        // A freshly opened list shows no rows, so cancelled schedules are left out of it.
        assertEquals(0, openList(0).findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun k5_requestNearAScheduledRideWarnsAndLeadsToTheRides() {
        signUp(phone)
        // A schedule 45 minutes out is the nearby ride that the request then runs into.
        schedule(45)
        Data.pickupLatLng = LatLng(23.78, 90.40)
        Data.destinationLatLng = LatLng(23.75, 90.39)
        val map = Robolectric.buildActivity(MapScreenActivity::class.java).setup().get()
        idle()
        // What the request button comes to once fare, network and wallet checks pass.
        map.checkWalletAndProceed()
        // The warning is the sheet with tag TAG; the test waits until it is added.
        until { map.supportFragmentManager.findFragmentByTag("TAG") != null }
        val sheet = map.supportFragmentManager.findFragmentByTag("TAG") as BottomSheetDialogMaster
        sheet.requireView().findViewById<TextView>(R.id.blackBtn).performClick()
        // The warning's black button leads to trip history, and no ride is requested.
        assertEquals(TripHistoryActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
        assertTrue(backend.rideIds(phone).isEmpty())
    }
}
