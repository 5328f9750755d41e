/*
 * Drives the ride flows end to end against the test backend: asking for a ride, its search for a
 * driver, cancelling it, parcels, ambulances, choosing a driver by code, and following an accepted
 * ride on the map. Each test signs in or reuses a phone number of its own, so the backend's ride
 * list per phone starts empty. It then presses the same buttons a user would, advances the
 * backend's ride state directly, and checks both sides. The private helpers chain together: a tile
 * or Where to? opens the ride screen, the request button starts the search, and the backend's
 * control state is read back to confirm what the server holds.
 */
package com.vallabex.jobs

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.DialogFragment
import com.vallabex.presenter.view.maps.ChooseDriver
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelReceiverInfo
import com.google.android.gms.maps.model.LatLng
import com.vallabex.R
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.DateOperations
import com.vallabex.presenter.view.maps.FareBreakdown
import com.vallabex.presenter.view.maps.MapScreenActivity
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Group D: requesting a ride and following it on the ride screen. */
@RunWith(RobolectricTestRunner::class)
class RideJobsTest : JobTest() {
    /**
     * Drop-off point that the route tests expect as the second map marker, after the pickup.
     */
    private val destination = LatLng(23.7940, 90.4146)

    /** The ride's state as the backend keeps it. */
    private fun rideState(id: Int): String {
        // Reads the backend's whole control state over a blocking HTTP read, then keeps only its
        // rides array.
        val rides = JSONObject(URL(backend.baseUrl + "_control/state").readText()).getJSONArray("rides")
        // `single` fails the test if no ride, or more than one ride, has this id, so a duplicate
        // id cannot pass silently.
        return (0 until rides.length()).map { rides.getJSONObject(it) }.single { it.getInt("id") == id }.getString("state")
    }

    /** From home the user taps the tile named [name]: it opens the place search, and on to the ride screen. */
    private fun tapHomeTile(phone: String, name: String): MapScreenActivity {
        // The tile tap and the ride screen it leads to both go through this home activity, so it
        // is created once and passed along.
        val home = signedInHome(phone)
        tapTile(home, name)
        return openRideScreen(home)
    }

    /**
     * The started state is set without a push, so the only route to P_IN_RIDE is the screen
     * reading the ride's state when it opens.
     */
    @Test
    fun b5_theRideScreenOpenedFromHomeCatchesUpWithTheRide() {
        val phone = "01711000015"
        val karim = addDrivers()
        // Finishing the activity right after the request leaves no open screen that could receive
        // the accept.
        rideRequested(phone).finish()
        val ride = backend.rideIds(phone).single()
        backend.advanceRide(ride, "accepted", karim)
        // The app is opened again later; meanwhile the ride starts and its push is missed.
        val home = launch()
        backend.advanceRide(ride, "started")
        home.binding.ongoingTV.performClick()
        val started = shadowOf(home).nextStartedActivity
        // The ongoing-ride banner must route to the ride screen and not to some other activity.
        assertEquals(MapScreenActivity::class.java.name, started.component!!.className)
        // Building from the started intent hands the new screen the same extras the banner put in
        // it.
        Robolectric.buildActivity(MapScreenActivity::class.java, started).setup()
        idleUntil { app.screenMode == PassengerScreenMode.P_IN_RIDE }
        assertEquals(PassengerScreenMode.P_IN_RIDE, app.screenMode)
    }

    /**
     * Karim is the nearby bike driver that addDrivers places; Premier has no driver of its own.
     */
    @Test
    fun d1_vehiclesFaresAndNearbyDriversShowForTheRoute() {
        addDrivers()
        val activity = whereTo(signedInHome())
        // Order matters: row 0 is the bike, row 2 is Premier, and the ETA checks below rely on
        // those positions.
        assertEquals(listOf("Bike", "Car", "Premier"), activity.initialRideSheet.vehicleAdapter.vehicles.map { it.vehicleName })
        // Exactly two markers, with the pickup first, so no stray driver marker may be on the map
        // yet.
        assertEquals(listOf(pickup, destination), activity.googleMap!!.markers.map { it.position })
        assertEquals(pickup, activity.googleMap!!.polylines.single().points.first())
        assertTrue("no nearby driver kept", Data.driverInfos.isNotEmpty())
        // The selected bike, Karim nearby, shows when the ride gets there; Premier, with no driver, keeps the placeholder.
        val list = activity.initialRideSheet.binding.carTextLayout.vehicleRecyclerView
        fun arrival(row: Int): String {
            // Without a measure and layout the RecyclerView builds no view holders, and
            // findViewHolderForAdapterPosition returns null; the fixed 1080×1920 bounds leave room
            // for all three rows, and laying out again on every call reads the freshly bound text.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.etaText).text.toString()
        }
        // The ETA fills in asynchronously after the fare call, so the check waits until row 0
        // stops showing the placeholder.
        idleUntil { arrival(0) != "Loading..." }
        // The row text is the sir_arrive string, one space, then Data.arrivalEtaInMillis formatted
        // as a clock time.
        assertEquals(activity.getString(R.string.sir_arrive) + " " + DateOperations.formatTime(Data.arrivalEtaInMillis), arrival(0))
        assertEquals("Loading...", arrival(2))
        // The driver's minutes to the pickup, then the trip's minutes, as the fare estimate gives them.
        val bike = activity.initialRideSheet.vehicleAdapter.vehicles[0]
        val minutes = bike.nearestDriverEta!!.toInt() + bike.estimatedTime!!
        // For example, a driver ETA of 3 and a trip time of 12 give 15 minutes, so
        // arrivalEtaInMillis must lie within 900000 ± 60000 ms of now; the one-minute tolerance
        // absorbs the time elapsed since the estimate.
        assertEquals(minutes * 60_000, (Data.arrivalEtaInMillis - System.currentTimeMillis()).toDouble(), 60_000.0)
    }

    @Test
    fun d2_holdingAVehicleShowsItsFareBreakdown() {
        val activity = whereTo(signedInHome())
        val list = activity.initialRideSheet.binding.carTextLayout.vehicleRecyclerView
        // The rows are laid out once before any long press, so each view holder exists to be held.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        /** The user holds the list's row at [row]: the fare it shows, and the breakdown it opens. */
        fun hold(row: Int): Pair<String, FareBreakdown> {
            val item = list.findViewHolderForAdapterPosition(row)!!.itemView
            // No discount applies: the row shows its fare once, without an original fare under it.
            assertEquals(View.INVISIBLE, item.findViewById<View>(R.id.originalFareText).visibility)
            item.performLongClick()
            // The long press only records a started intent; the breakdown activity is built from
            // that intent to read its bindings.
            val breakdown = Robolectric.buildActivity(FareBreakdown::class.java, startedBy(activity, FareBreakdown::class.java)).setup().get()
            return item.findViewById<TextView>(R.id.fareText).text.toString() to breakdown
        }
        val (bikeFare, bike) = hold(0)
        // The bike's base fare, per-kilometre and per-minute rates as the backend priced them.
        assertEquals(listOf("৳20.0", "৳12.0", "৳1.0"), listOf(bike.binding.baseFareValue, bike.binding.kmFareValue,
            bike.binding.minFareValue).map { it.text.toString() })
        // Each breakdown's total is the fare its own row shows (the car was the default vehicle).
        val (carFare, car) = hold(1)
        // The two fares must differ; otherwise the next check could not tell whether each
        // breakdown matched its own row.
        assertTrue(bikeFare != carFare)
        assertEquals(listOf(bikeFare, carFare), listOf(bike, car).map { it.binding.totalFareValue.text.toString() })
    }

    @Test
    fun d4_requestingARideSearchesForADriver() {
        val phone = "01711000004"
        addDrivers()
        val activity = rideRequested(phone)
        // A new request is held by the server as ASSIGNING until a driver accepts.
        assertEquals("ASSIGNING", rideState(backend.rideIds(phone).single()))
        assertEquals(PassengerScreenMode.P_ASSIGNING, app.screenMode)
        // While searching, the bottom sheet with Cancel replaces the vehicle list.
        assertEquals(View.VISIBLE, activity.binding.bottomSheetLayout.root.visibility)
        assertEquals(View.GONE, activity.binding.initialRideContainer.visibility)
    }

    /** Presses the request button again once the vehicle choice is back, as the user does. */
    private fun requestAgain(activity: MapScreenActivity, phone: String): List<Int> {
        // Waits until the sheet no longer reports a request in progress before pressing the button
        // again.
        idleUntil { !activity.initialRideSheet.isRequestInProgress }
        activity.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        // A second ride id for this phone shows that the repeated press reached the server;
        // callers treat the last id as the new request.
        idleUntil { backend.rideIds(phone).size == 2 }
        return backend.rideIds(phone)
    }

    @Test
    fun d4_aRequestCancelledWhileSearchingCanBeSentAgain() {
        val phone = "01711000041"
        addDrivers()
        val activity = rideRequested(phone)
        // Cancel first opens a confirmation dialog; its black button is the confirming answer.
        activity.binding.bottomSheetLayout.cancelBtn.performClick()
        idle()
        activity.bottomSheetDialogMaster!!.requireView().findViewById<View>(R.id.blackBtn).performClick()
        // Only after the screen returns to P_INITIAL is the vehicle list back and able to take a
        // new request.
        idleUntil { app.screenMode == PassengerScreenMode.P_INITIAL }
        assertEquals("ASSIGNING", rideState(requestAgain(activity, phone).last()))
    }

    @Test
    fun d4_aRequestThatFoundNoDriverCanBeSentAgain() {
        val phone = "01711000042"
        addDrivers()
        val activity = rideRequested(phone)
        // The no_drivers state reaches the app only through the push delivered on the next line.
        backend.advanceRide(backend.rideIds(phone).single(), "no_drivers")
        deliverLastPush(phone)
        // The vehicle list reappears, so the user can request again without leaving the screen.
        assertEquals(View.VISIBLE, activity.binding.initialRideContainer.visibility)
        assertEquals("ASSIGNING", rideState(requestAgain(activity, phone).last()))
    }

    /** From the parcel tile to the request button, which asks for the parcel's receiver. */
    private fun openParcelReceiver(phone: String): Pair<MapScreenActivity, BottomSheetParcelReceiverInfo> {
        // A parcel rider nearby, so the request button takes the tap.
        backend.addDriver("Karim", "01800000001", 6, 23.7812, 90.4075)
        // The vehicle type argument of 6 matches the parcel tile, so the request button becomes
        // usable once this driver is added.
        val activity = tapHomeTile(phone, "Parcel")
        activity.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        idle()
        // The receiver sheet is found by its PARCEL tag; if no sheet was shown, the cast of null
        // fails the test right here.
        return activity to activity.supportFragmentManager.findFragmentByTag("PARCEL") as BottomSheetParcelReceiverInfo
    }

    @Test
    fun d5_aParcelIsRequestedWithItsReceiverAndType() {
        val phone = "01711000005"
        val (activity, _) = openParcelReceiver(phone)
        sendParcel(activity, "Salma Begum", "01911000000")
        idleUntil { backend.rideIds(phone).isNotEmpty() }
        // The backend stores the parcel's fields as a keyed map on the ride.
        val parcel = backend.store.rides[backend.rideIds(phone).single()]!!.parcel!!
        // Documents is not entered by sendParcel's arguments, so it is the parcel type the sheet
        // sends on its own.
        assertEquals(listOf("Salma Begum", "01911000000", "Documents"), listOf("receiver_name", "receiver_phone", "parcel_type").map { parcel[it] })
    }

    @Test
    fun d5_aRequestedParcelSearchesForADriverAsARideDoes() {
        val phone = "01711000052"
        val (activity, _) = openParcelReceiver(phone)
        // Only the parcel rider was added, so `single` picks that rider as the driver who will
        // accept.
        val driver = backend.store.drivers.keys.single()
        sendParcel(activity, "Salma Begum", "01911000000")
        // A non-empty session id shows the app has received the request's reply and entered the
        // search.
        idleUntil { Data.cSessionId.isNotEmpty() }
        assertEquals(PassengerScreenMode.P_ASSIGNING, app.screenMode)
        assertEquals(View.VISIBLE, activity.binding.bottomSheetLayout.cancelBtn.visibility)
        assertEquals(View.GONE, activity.binding.initialRideContainer.visibility)
        backend.advanceRide(backend.rideIds(phone).single(), "accepted", driver)
        deliverLastPush(phone)
        // The screen switches to P_REQUEST_FINAL only after the delivered accept push.
        await("the accepted parcel on screen") { app.screenMode.takeIf { it == PassengerScreenMode.P_REQUEST_FINAL } }
    }

    @Test
    fun d5_aParcelWithoutItsReceiversNameIsNotRequested() {
        val phone = "01711000051"
        val (_, receiver) = openParcelReceiver(phone)
        // Only the phone is filled in; the receiver's name stays empty.
        receiver.binding.receiverPhoneET.setText("01911000000")
        receiver.binding.submitBtn.performClick()
        idle()
        assertEquals("Please provide information", ShadowToast.getTextOfLatestToast())
        // The sheet stays open after the toast, so the user can add the name and send again.
        assertTrue(receiver.isAdded)
        assertTrue(backend.rideIds(phone).isEmpty())
    }

    @Test
    fun d6_anAmbulanceShowsItsInstructionsBeforeItsRequest() {
        val phone = "01711000006"
        val activity = tapHomeTile(phone, "Ambulance")
        activity.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        idle()
        // The request button shows the instructions popup first; nothing is sent until its confirm
        // button is pressed.
        val popup = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Tell the attendant about the patient's condition when the ambulance arrives.",
            popup.findViewById<TextView>(R.id.txtVw).text.toString())
        // The request has not reached the server while the popup is open.
        assertTrue(backend.rideIds(phone).isEmpty())
        popup.findViewById<View>(R.id.confirmBtn).performClick()
        idleUntil { backend.rideIds(phone).isNotEmpty() }
        assertEquals("ASSIGNING", rideState(backend.rideIds(phone).single()))
        // OK closed the popup: the searching screen shows, and no second OK can request again.
        assertFalse(popup.isShowing)
        assertEquals(View.VISIBLE, activity.binding.bottomSheetLayout.cancelBtn.visibility)
    }

    /** [phone] from home's Where to? to the choose-driver sheet, and its button to ChooseDriver. */
    private fun chooseDriver(phone: String): ChooseDriver {
        val sheet = whereTo(signedInHome(phone)).initialRideSheet
        // The choose-driver button must be visible on the initial ride sheet before it is pressed.
        assertEquals(View.VISIBLE, sheet.binding.chooseDriverImgBtn.visibility)
        sheet.binding.chooseDriverImgBtn.performClick()
        idle()
        (sheet.childFragmentManager.findFragmentByTag("CHOOSE_DRIVER") as DialogFragment).requireView().findViewById<View>(R.id.blackBtn).performClick()
        return Robolectric.buildActivity(ChooseDriver::class.java, startedBy(sheet.requireActivity(), ChooseDriver::class.java)).setup().get()
    }

    @Test
    fun d7_theDriverChosenByTheirCarNumberGetsTheRequest() {
        val phone = "01711000007"
        backend.addDriver("Rafiq", "01800000003", 1, 23.7809, 90.4071)
        val karim = backend.addDriver("Karim", "01800000001", 1, 23.7812, 90.4075)
        val choose = chooseDriver(phone)
        // The code entered is 1000 plus the value addDriver returned for Karim; a return of 2, for
        // example, gives "1002".
        choose.binding.otpView.setText("${1000 + karim}")
        choose.binding.confirmBtn.performClick()
        idleUntil { backend.rideIds(phone).isNotEmpty() }
        // No driver is named in this call; the assertion below checks that the ride's driver is
        // the one whose code was entered, not Rafiq.
        backend.advanceRide(backend.rideIds(phone).single(), "accepted")
        assertEquals("Karim", backend.store.rides[backend.rideIds(phone).single()]!!.driver!!.name)
    }

    @Test
    fun d7_aCodeNoNearbyDriverHasIsRefusedWithTheReason() {
        val phone = "01711000071"
        backend.addDriver("Karim", "01800000001", 1, 23.7812, 90.4075)
        val choose = chooseDriver(phone)
        // 9999 matches no nearby driver's code, because the only driver's code is 1000 plus its
        // returned value.
        choose.binding.otpView.setText("9999")
        choose.binding.confirmBtn.performClick()
        // The refusal is shown in the screen's own alertDialog and arrives after a server round
        // trip, so the test awaits it until it is showing.
        val popup = await("the refusal") { choose.alertDialog?.takeIf { it.isShowing } }
        assertEquals("No nearby driver has the number 9999", popup.findViewById<TextView>(R.id.txtVw).text.toString())
        // The screen stays open so that another code can be entered.
        assertFalse(choose.isFinishing)
        assertTrue(backend.rideIds(phone).isEmpty())
    }

    @Test
    fun d8_cancellingWhileSearchingEndsTheRequest() {
        val phone = "01711000008"
        addDrivers()
        val activity = rideRequested(phone)
        activity.binding.bottomSheetLayout.cancelBtn.performClick()
        idle()
        activity.bottomSheetDialogMaster!!.requireView().findViewById<View>(R.id.blackBtn).performClick()
        idleUntil { app.screenMode == PassengerScreenMode.P_INITIAL }
        // Cancelling during the search ends the same ride on the server; no new ride is created.
        assertEquals("CANCELLED", rideState(backend.rideIds(phone).single()))
        assertEquals(PassengerScreenMode.P_INITIAL, app.screenMode)
        assertEquals(View.VISIBLE, activity.binding.initialRideContainer.visibility)
    }

    /** A ride accepted by Karim, then Cancel and the reason at [reason] (none when -1), then Yes. */
    private fun cancelAcceptedRide(phone: String, reason: Int): Int {
        val activity = rideAccepted(phone)
        val ride = backend.rideIds(phone).single()
        activity.binding.bottomSheetLayout.cancelBtn.performClick()
        idle()
        val sheet = activity.rideCancelledSheet!!.requireView()
        // A reason of -1 skips the radio group entirely; any other value clicks the child at that
        // index, and index 1 is the one sent as "Changed my plans".
        if (reason >= 0) sheet.findViewById<RadioGroup>(R.id.cancelReasonRadioGroup).getChildAt(reason).performClick()
        // The black button is the sheet's Yes, pressed whether or not a reason was chosen.
        sheet.findViewById<View>(R.id.blackBtn).performClick()
        idle()
        // Returns the ride id captured before the cancel, for reading back its server state.
        return ride
    }

    @Test
    fun d9_cancellingAnAcceptedRideSendsTheChosenReason() {
        val ride = cancelAcceptedRide("01711000009", 1)
        idleUntil { rideState(ride) == "CANCELLED" }
        assertEquals("CANCELLED", rideState(ride))
        assertEquals("Changed my plans", backend.store.rides[ride]!!.cancelReason)
    }

    @Test
    fun d9_anAcceptedRideIsNotCancelledWithoutAReason() {
        val ride = cancelAcceptedRide("01711000091", -1)
        assertEquals("Please choose or type a reason", ShadowToast.getTextOfLatestToast())
        // With no reason chosen, the app only shows the toast and sends nothing, so the server
        // still holds ACCEPTED.
        assertEquals("ACCEPTED", rideState(ride))
    }

    @Test
    fun d10_anAcceptedRideShowsItsDriverOnTheMap() {
        val phone = "01711000010"
        val karim = addDrivers()
        val activity = rideAccepted(phone, karim)
        assertEquals(PassengerScreenMode.P_REQUEST_FINAL, app.screenMode)
        // The driver panel appears asynchronously once the accepted ride's details are loaded.
        idleUntil { activity.binding.driverInfoLayout.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.driverInfoLayout.root.visibility)
        assertEquals("Karim", activity.binding.driverBottomSheet.driverNameTv.text.toString())
        // The driver's starting position, the point at which addDrivers placed the driver, must be
        // among the map's markers.
        assertTrue(LatLng(23.7812, 90.4075) in activity.googleMap!!.markers.map { it.position })
        // Once a driver is assigned, the first child of the collapsed sheet is hidden.
        assertEquals(View.GONE, activity.binding.bottomSheetLayout.collapsedView.getChildAt(0).visibility)
        // The driver drives towards the pickup; the screen asks for the driver's position every 10 s.
        backend.moveDriver(karim, 23.7810, 90.4072)
        val moved = LatLng(23.7810, 90.4072)
        // The marker moves only after the next position poll brings back the new coordinates, so
        // the test waits for it.
        idleUntil { activity.driverMarker?.position == moved }
        assertEquals(moved, activity.driverMarker!!.position)
        idleUntil { activity.binding.driverInfoLayout.arrivalTimeText.text.contains("minute") }
        // The arrival text is passed as the failure message, so a failed check shows what was
        // actually displayed.
        assertTrue(activity.binding.driverInfoLayout.arrivalTimeText.text.toString(), activity.binding.driverInfoLayout.arrivalTimeText.text.contains("minute"))
    }
}
