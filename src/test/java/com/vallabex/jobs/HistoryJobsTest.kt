/*
 * Tests ride history, trip details, cancellation-fee review, trip reports and delivery reports.
 * Rides are set up on the backend directly: a driver is added, a ride request is posted as a form
 * over HTTP, and the backend moves the ride through the named states. Each screen is then built
 * with Robolectric from the intent the previous screen started. Backend replies arrive on other
 * threads, so waitFor polls a condition while idling the main looper, and row lays out a
 * RecyclerView so that a view holder exists for the requested position. Every test uses the same
 * phone.
 */
package com.vallabex.jobs

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.databinding.ListItemRideHistoryBinding
import com.vallabex.domain.utils.Constants
import com.vallabex.presenter.view.drawer_menu.deliveries.DeliveryDetailsActivity
import com.vallabex.presenter.view.drawer_menu.deliveries.DeliveryHistoryActivity
import com.vallabex.presenter.view.drawer_menu.rides.ReportTripActivity
import com.vallabex.presenter.view.drawer_menu.rides.ReviewCancellationFeeActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripDetailsActivity
import com.vallabex.presenter.view.drawer_menu.rides.TripHistoryActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F: ride history, trip details, cancellation-fee review, trip report, deliveries. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest : JobTest() {
    /**
     * The customer every test signs up with. ride() looks up rides by this phone.
     */
    private val phone = "01711000000"

    /** Posts a form to the backend as the customer (what the ride screens send). */
    private fun post(path: String, vararg params: Pair<String, Any>): String {
        // Sends a form-urlencoded POST. Each value goes through toString and is URL-encoded as
        // UTF-8, so 23.78 is sent as "23.78" and "Driver was late" as "Driver+was+late".
        val conn = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { out -> out.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }.toByteArray()) }
        // Reading the response completes the request. An error status makes HttpURLConnection
        // throw here, which fails the test.
        return conn.inputStream.use { it.readBytes().decodeToString() }
    }

    /** A ride requested by the signed-in customer and taken by a driver up to [states]; returns its id. */
    private fun ride(token: String, vararg states: String, serviceType: Int = 1): Int {
        // A driver is added beside the pickup point each time ride is called.
        backend.addDriver("Karim", "01800000001", 1, 23.781, 90.401)
        // The pickup is placed next to the driver. serviceType defaults to 1, and the delivery
        // tests pass 4.
        post("request_ride", "access_token" to token, "latitude" to 23.78, "longitude" to 90.40, "car_type" to 1, "service_type" to serviceType,
            "manual_destination_latitude" to 23.75, "manual_destination_longitude" to 90.39,
            "receiver_name" to "Salma", "receiver_phone" to "01911000000")
        // The last id is taken as the ride this request just created.
        val id = backend.rideIds(phone).last()
        // The states are applied in the order given, for example accepted, arrived, started,
        // ended.
        states.forEach { backend.advanceRide(id, it) }
        return id
    }

    /** Idles the main looper until the backend shows [done] (its replies come on other threads). */
    private fun <T> waitFor(done: () -> T?): T? {
        // Tries up to 100 rounds of one idle and a 50 ms sleep, about five seconds, and returns
        // the first non-null value. The final check can still return null, and the caller's
        // assertion then fails.
        repeat(100) { done()?.let { return it }; idle(1); Thread.sleep(50) }
        return done()
    }

    private fun pastTrips(screen: TripHistoryActivity): RecyclerView = screen.binding.scheduleHistoryLayout.recyclerViewPastHistory

    /** Lays out [list] and returns its row at [position]. */
    private fun row(list: RecyclerView, position: Int): View {
        // Measuring with unspecified specs and laying out at 1080×1920 makes the recycler bind its
        // rows. Without this, findViewHolderForAdapterPosition returns null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun f1PastRidesListsTheEndedRide() {
        val token = signUp(phone)
        ride(token, "accepted", "arrived", "started", "ended")
        val screen = Robolectric.buildActivity(TripHistoryActivity::class.java).setup().get()
        // Waits until at least one row exists and then requires exactly one.
        assertEquals(1, waitFor { pastTrips(screen).adapter!!.itemCount.takeIf { it > 0 } })
        // The row shows the booking time, converted from the server's form.
        assertEquals(true, ListItemRideHistoryBinding.bind(row(pastTrips(screen), 0)).pickupAddress.text.matches(Regex("\\d+/\\d+/\\d\\d, .*")))
    }

    /** The list's row opens the details, which fetch the fee logs of a ride cancelled after the driver arrived. */
    private fun detailsOfCancelledRide(): Pair<Int, TripDetailsActivity> {
        val token = signUp(phone)
        // The ride is cancelled after the driver has arrived, which is the case in which the
        // details screen fetches fee logs.
        val id = ride(token, "accepted", "arrived")
        post("cancel_the_ride_by_customer", "access_token" to token, "engagement_id" to id, "reason" to "Driver was late")
        val list = Robolectric.buildActivity(TripHistoryActivity::class.java).setup().get()
        waitFor { pastTrips(list).adapter!!.itemCount.takeIf { it > 0 } }
        // Clicking the row must start the trip details screen, which is then built from that same
        // intent.
        row(pastTrips(list), 0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(TripDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(TripDetailsActivity::class.java, opened).setup().get()
        idle()
        return id to details
    }

    @Test
    fun f2TripDetailsShowTheRideAndItsCancelFeeReview() {
        val (id, details) = detailsOfCancelledRide()
        assertEquals(backend.store.rides[id]!!.pickupAddress, details.findViewById<TextView>(R.id.detailsFromTV).text.toString())
        // The ride never started, so the duration reads zero minutes.
        assertEquals("Duration: 0 Min", details.findViewById<TextView>(R.id.textDuration).text.toString())
        // The fee logs' reply gives the review screen its status; a failed one would hide the entry.
        assertNotNull(waitFor { details.reviewCancellationFeeIntent.extras?.get("reviewStatus") })
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.reviewFeeTV).visibility)
    }

    @Test
    fun f3ReviewACancellationFeeReachesTheBackend() {
        val (id, details) = detailsOfCancelledRide()
        details.findViewById<View>(R.id.reviewFeeTV).performClick()
        val review = Robolectric.buildActivity(ReviewCancellationFeeActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        idle()
        (review.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0) as RadioButton).performClick()
        review.binding.submitBtn.performClick()
        idle(1)
        val sheet = review.supportFragmentManager.findFragmentByTag("TAG")!!
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.normalTV).text.startsWith("Karim drove 0 min for this trip on "))
        sheet.requireView().findViewById<View>(R.id.blackBtn).performClick()
        idle()
        // The stored feeReview must equal the chosen reason's text.
        assertEquals("Charged by mistake", waitFor { backend.store.rides[id]!!.feeReview })
        // Coming back to the trip shows the review as submitted.
        val again = Robolectric.buildActivity(TripDetailsActivity::class.java, details.intent).setup().get()
        // Rebuilding the details from the same intent fetches the logs again, and reviewStatus
        // must now read 1.
        assertEquals(1, waitFor { again.reviewCancellationFeeIntent.extras?.get("reviewStatus") })
    }

    @Test
    fun f4ReportAPastTripReachesTheBackend() {
        val (id, details) = detailsOfCancelledRide()
        details.findViewById<View>(R.id.reportTV).performClick()
        val report = Robolectric.buildActivity(ReportTripActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        idle(1)
        // Position 2 is the third reason in the list. Only the part of the stored report before
        // ':' is compared.
        row(report.binding.reportReasonList, 2).findViewById<View>(R.id.radioLabel).performClick()
        report.binding.submitReportBtn.performClick()
        idle()
        assertEquals("Vehicle Issue", waitFor { backend.store.rides[id]!!.report }?.substringBefore(":"))
    }

    @Test
    fun f5DeliveriesTabListsTheParcel() {
        val token = signUp(phone)
        // The same ride lifecycle as f1, with serviceType 4.
        ride(token, "accepted", "arrived", "started", "ended", serviceType = 4)
        val screen = Robolectric.buildActivity(TripHistoryActivity::class.java).setup().get()
        idle()
        try {
            // The past tab is opened before the list is counted.
            screen.binding.pastTab.performClick()
            assertEquals(1, waitFor { pastTrips(screen).adapter!!.itemCount.takeIf { it > 0 } })
        } finally {
            // Resets the global Constants.isPaymentPending whether or not the test passes, so its
            // value does not carry into later tests in the same JVM.
            Constants.isPaymentPending = false
        }
    }

    @Test
    fun f6DeliveryDetailsReportReachesTheBackend() {
        val token = signUp(phone)
        val id = ride(token, "accepted", "arrived", "started", "ended", serviceType = 4)
        val list = Robolectric.buildActivity(DeliveryHistoryActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rvAiRideHistory)
        waitFor { rows.adapter!!.itemCount.takeIf { it > 0 } }
        row(rows, 0).performClick()
        // The delivery details screen is built from the intent started by the row click.
        val details = Robolectric.buildActivity(DeliveryDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle(1)
        // The second option and then the first reason are chosen, and the stored report must begin
        // with the chosen reason.
        details.binding.secondOptionRadio.performClick()
        row(details.binding.reportReasonList, 0).findViewById<View>(R.id.radioLabel).performClick()
        details.binding.submitreportBtn.performClick()
        idle()
        assertEquals("Payment Issue", waitFor { backend.store.rides[id]!!.report }?.substringBefore(":"))
        // waitFor returns GONE only once the submit button is hidden, and returns null otherwise,
        // so the equality fails if the button stays visible.
        assertEquals(View.GONE, waitFor { details.binding.submitreportBtn.visibility.takeIf { it == View.GONE } })
    }
}
