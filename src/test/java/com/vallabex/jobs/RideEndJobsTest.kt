package com.vallabex.jobs

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.vallabex.R
import com.vallabex.databinding.BottomsheetLayoutTypeFourBinding
import com.vallabex.databinding.BottomsheetLayoutTypeReviewBinding
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogPayment
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Groups D11, D12 and E: the ride's end as the ride screen shows it, paying, rating and tipping. */
@RunWith(RobolectricTestRunner::class)
class RideEndJobsTest : JobTest() {
    private val phone = "01711000011"

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); idle(1) }
    }

    /** Hands each push the backend sent [phone] since [from] to the app's messaging service, as FCM does. */
    private fun deliverPushes(from: Int) {
        for (push in backend.pushesFor(phone).drop(from)) {
            val bundle = Bundle()
            push.forEach { (key, value) -> bundle.putString(key, value) }
            Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
            idle()
        }
    }

    /** A ride requested on the ride screen, then driven to its end by the stand-in's driver; its pushes reach the app. */
    private fun endedRide(): Pair<MapScreenActivity, backend.Ride> {
        val driver = backend.addDriver("Karim", "01800000001", 1, 23.7812, 90.4075)
        Data.pickupLatLng = LatLng(23.7808, 90.4070)
        Data.pickup_address = "Banani"
        Data.destinationLatLng = LatLng(23.7940, 90.4043)
        Data.destination_address = "Gulshan 2"
        Data.defaultCarType = 1
        app.screenMode = PassengerScreenMode.P_INITIAL
        val screen = Robolectric.buildActivity(MapScreenActivity::class.java).setup().get()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 23.7808; longitude = 90.4070; accuracy = 5f; time = System.currentTimeMillis()
        })
        idleUntil { screen.initialRideSheet.vehicleAdapter.vehicles.isNotEmpty() }
        idle()
        screen.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        idleUntil { Data.cSessionId.isNotEmpty() }
        val ride = backend.store.rides[backend.rideIds(phone).single()]!!
        for (state in listOf("accepted", "arrived", "started", "ended")) {
            val sent = backend.pushesFor(phone).size
            backend.advanceRide(ride.id, state, driver)
            deliverPushes(sent)
        }
        idle()
        return screen to ride
    }

    private inline fun <reified T> sheet(screen: MapScreenActivity): T =
        screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogPayment>().last().binding as T

    /** Presses the proceed button of the payment result dialog the ride screen shows. */
    private fun proceed(screen: MapScreenActivity) {
        idleUntil { screen.alertDialog?.isShowing == true || org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.proceed_btn).performClick()
        idle()
    }

    @Test
    fun d11_e13_cashFarePaidOnTheEndSheetThenTheDriverRated() {
        signUp(phone)
        val (screen, ride) = endedRide()
        val pay = sheet<BottomsheetLayoutTypeFourBinding>(screen)
        assertEquals("৳" + String.format(java.util.Locale.US, "%.2f", ride.total), pay.labelText.text.toString())
        pay.actionButton.performClick()
        idleUntil { ride.paid == 1 }
        assertEquals(1, ride.paid)
        proceed(screen)
        val review = sheet<BottomsheetLayoutTypeReviewBinding>(screen)
        review.ratingBar.getChildAt(4).performClick()   // the fifth star
        review.blackBtn.performClick()
        idleUntil { ride.rating != null }
        assertEquals(5, ride.rating)
    }

    @Test
    fun d11_ratingSkippedAfterThePayment() {
        signUp(phone)
        val (screen, ride) = endedRide()
        sheet<BottomsheetLayoutTypeFourBinding>(screen).actionButton.performClick()
        idleUntil { ride.paid == 1 }
        proceed(screen)
        sheet<BottomsheetLayoutTypeReviewBinding>(screen).skipTV.performClick()
        idleUntil { ride.feedbackDone }
        assertTrue(ride.feedbackDone)
        assertEquals(null, ride.rating)
    }
}
