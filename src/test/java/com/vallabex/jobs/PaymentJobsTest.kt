/*
 * Tests payment methods and paying for rides against the Backend. Each test signs up, often adds a
 * business account through AddCorporateActivity, and then works through the payment screens, the
 * two gateway web screens through browse, and the ride end sheet after a ride the Backend has
 * moved through to its end. Results are checked in the Backend's user and ride records through
 * user() and store.rides, and in app state such as paymentMethod and Data.isPaymentSuccessful.
 * settle stands in for the base class's waits here: it idles first and checks second, and by
 * default simply runs its full number of rounds.
 */
package com.vallabex.jobs

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.databinding.BottomsheetLayoutTypeFourBinding
import com.vallabex.databinding.BottomsheetLayoutTypeTwoBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogPayment
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.payments.AddCorporateActivity
import com.vallabex.presenter.view.payments.AddPaymentFromMapActivity
import com.vallabex.presenter.view.payments.BkashAddWebView
import com.vallabex.presenter.view.payments.NagadAddWebView
import com.vallabex.presenter.view.payments.PaymentAccountDetailsListActivity
import com.vallabex.presenter.view.payments.PaymentDetailsActivity
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import com.vallabex.presenter.view.splash.SplashNewActivity
import java.net.URL
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts from a fresh sign-up; the methods, default method and ride records it checks
 * are all in the Backend's store.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest : JobTest() {

    /** Idles the main looper while the app's calls to the stand-in run on their own threads: until [done] holds, at most [tries] x 50 ms. */
    private fun settle(tries: Int = 30, done: () -> Boolean = { false }) {
        // Runs 1 s of looper clock before each check, so even with done already true one second
        // passes; with the default done it always runs all rounds, 30 s of looper clock and about
        // 1.5 s of real time.
        repeat(tries) { idle(1); if (done()) return; Thread.sleep(50) }
    }

    /**
     * The Backend's record for the phone, read without the store's lock; !! fails if that phone
     * never signed up.
     */
    private fun user(phone: String = "01711000000") = backend.store.userByPhone(phone)!!

    /** Adds a business account through AddCorporateActivity: the first try gets a code sent to the work email. */
    private fun addCorporate(email: String): AddCorporateActivity {
        // A fresh screen each call; it is returned so callers can see its state after both
        // submissions.
        val screen = Robolectric.buildActivity(AddCorporateActivity::class.java).setup().get()
        screen.binding.emailInput.setText(email)
        // The first submission carries a throwaway code and makes the Backend send a code for the
        // email.
        screen.binding.codeInput.setText("0000")
        screen.binding.addCorporateButton.performClick()
        settle()
        // The code the Backend now holds for the email, so the second submission adds the account.
        screen.binding.codeInput.setText(backend.otpFor(email))
        screen.binding.addCorporateButton.performClick()
        settle()
        return screen
    }

    /** Taps row [i] of [list], bound as the list binds it. */
    private fun clickRow(list: androidx.recyclerview.widget.RecyclerView, i: Int) {
        // A fresh holder is created and bound for position i instead of using a laid-out child, so
        // the click runs whatever listener binding set for that row without any layout.
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        holder.itemView.performClick()
    }

    /** Presses the black (yes / OK) button of the two-button sheet [screen] shows. */
    private fun confirmSheet(screen: AppCompatActivity) {
        // The most recently added master sheet, in case earlier ones are still attached.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogMaster>().last()
        (sheet.binding as BottomsheetLayoutTypeTwoBinding).blackBtn.performClick()
        settle()
    }

    /** A ride requested through the app's repository, then driven to its end by a driver of the stand-in. */
    private fun endedRide(token: String, phone: String = "01711000000", method: String = "0", parcel: Boolean = false): Int {
        // Blocks until the repository flow completes, so the ride exists on the Backend before the
        // next line looks it up.
        runBlocking {
            // Uses the repository's cancelRide call with the body given here; the parcel flag
            // changes the car and service types and adds a receiver name and phone.
            app.repo.cancelRide(BaseRequestServiceBody(token, manualDestinationLatitude = "23.7925", manualDestinationLongitude = "90.4078",
                manualDestinationAddress = "Gulshan 1", carType = if (parcel) "6" else "1", serviceType = if (parcel) "4" else "1", estDiscountedFare = "0", duplicateFlag = "0",
                latitude = "23.7461", longitude = "90.3742", timezoneOffset = "21600", pickupAddress = "Dhanmondi 27", pgwDiscount = 0.0,
                promoDiscount = 0.0, estimatedFare = "0", estimatedTime = "0", estimatedDistance = "0", promoPgw = "", dropPickupPremium = 0.0,
                premiumCharge = 0.0, premiumRegionId = 0, paymentMethod = method, surchargeAmount = null, currentLatitude = "23.7461",
                currentLongitude = "90.3742", locationAccuracy = "10", poolFare = "0", shareDiscount = "0", hybridPaymentFlag = "0",
                nearestDriverEta = null, fareFactor = "1", receiverName = "Karim".takeIf { parcel }, receiverPhone = "01911000000".takeIf { parcel })).last()
        }
        // The newest ride id the Backend holds for the phone is taken as the ride.
        val ride = backend.rideIds(phone).last()
        // The driver's vehicle type matches the carType sent above: 6 with a parcel, 1 without.
        val driver = backend.addDriver("Karim", "01811000000", if (parcel) 6 else 1, 23.7465, 90.3745)
        // The four states are applied in order by the same driver, leaving the ride ended before
        // the app is opened again.
        for (state in listOf("accepted", "arrived", "started", "ended")) backend.advanceRide(ride, state, driver)
        return ride
    }

    /** The app opened again after the ride ended: home's "Payment not completed" row opens the ride screen. */
    private fun rideEndScreen(): MapScreenActivity {
        // launch goes through the splash and home, which learn of the ended ride from the Backend.
        val home = launch()
        // Up to 200 rounds, for two things that arrive separately: the ride-end screen mode and
        // home's user status as a success.
        settle(200) { app.screenMode == PassengerScreenMode.P_RIDE_END && home.viewModel.userStatus.value is DataState.SUCCESS }
        assertEquals(PassengerScreenMode.P_RIDE_END, app.screenMode)
        // Tapped only after the mode assertion, so this row is the one for the unpaid ride.
        home.binding.ongoingTV.performClick()
        val screen = Robolectric.buildActivity(MapScreenActivity::class.java, startedBy(home, MapScreenActivity::class.java)).setup().get()
        // 30 s of looper clock for the ride screen to show its ride-end sheet.
        settle()
        return screen
    }

    /**
     * A ride ended with method "3" is paid with the business account from the ride end sheet.
     */
    @Test
    fun e13_fareOfAnEndedRidePaidFromTheBusinessAccountOnTheRideEndSheet() {
        val token = signUp()
        addCorporate("rahim@firm.example")
        val ride = endedRide(token, method = "3")
        // The ride end screen must show exactly one payment sheet.
        val screen = rideEndScreen()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogPayment>().single()
        (sheet.binding as BottomsheetLayoutTypeFourBinding).actionButton.performClick()
        // paid turns 1 on the Backend's ride record once the payment has been taken.
        settle { backend.store.rides[ride]!!.paid == 1 }
        val fare = backend.store.rides[ride]!!.total
        assertTrue(fare > 0)
        // The account's balance must have dropped by the whole fare; with a credit limit of 1000
        // and a fare of 120, it must read 880, to within 0.001.
        assertEquals(user().methods.single().creditLimit!! - fare, user().methods.single().balance!!, 0.001)
        // The app-wide flag is set on its own path, so it is waited for after the Backend already
        // shows the payment.
        settle { com.vallabex.domain.utils.Data.isPaymentSuccessful == 1 }
        assertEquals(1, com.vallabex.domain.utils.Data.isPaymentSuccessful)
    }

    /**
     * The same payment for a parcel: the ride is created with the parcel car and service types and
     * a receiver.
     */
    @Test
    fun e14_parcelPaidFromTheBusinessAccountThroughTheParcelPayment() {
        val token = signUp()
        addCorporate("rahim@firm.example")
        val ride = endedRide(token, method = "3", parcel = true)
        val screen = rideEndScreen()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogPayment>().single()
        (sheet.binding as BottomsheetLayoutTypeFourBinding).actionButton.performClick()
        settle { backend.store.rides[ride]!!.paid == 1 }
        // Same balance rule as for the ride: the credit limit less the parcel's total.
        assertEquals(user().methods.single().creditLimit!! - backend.store.rides[ride]!!.total, user().methods.single().balance!!, 0.001)
        settle { com.vallabex.domain.utils.Data.isPaymentSuccessful == 1 }
        assertEquals(1, com.vallabex.domain.utils.Data.isPaymentSuccessful)
    }

    /**
     * The methods are listed on the payment info screen, and choosing Cash makes it the default.
     */
    @Test
    fun e1_paymentMethodsListedAndDefaultChanged() {
        signUp()
        addCorporate("rahim@firm.example")
        // Adding the business account made it the user's default method.
        assertEquals(user().methods.single().id, user().defaultMethodId)

        val screen = Robolectric.buildActivity(PaymentInfoActivity::class.java).setup().get()
        settle()
        val list = screen.binding.availablePaymentRV
        assertEquals(3, list.adapter!!.itemCount)   // Cash, the business account, the Miles wallet
        assertEquals(View.VISIBLE, screen.binding.tvAddPaymentOption.visibility)
        // Row 0 is Cash, and the click alone sends the change to the Backend.
        clickRow(list, 0)   // the Cash row
        settle()
        // Cash is stored as default method 0.
        assertEquals(0, user().defaultMethodId)
    }

    /**
     * The business account is opened from the list of account details and removed there.
     */
    @Test
    fun e2_businessAccountOpenedFromTheListAndRemoved() {
        signUp()
        addCorporate("rahim@firm.example")
        val payments = Robolectric.buildActivity(PaymentInfoActivity::class.java).setup().get()
        settle()
        payments.binding.tvPaymentAccountDetails.performClick()
        val list = Robolectric.buildActivity(PaymentAccountDetailsListActivity::class.java, shadowOf(payments).nextStartedActivity).setup().get()
        settle()
        val rows = list.binding.recyclerView
        // Two rows: Cash and the business account.
        assertEquals(2, rows.adapter!!.itemCount)
        // The tap on Cash starts nothing, so the next started activity below can only come from
        // the tap on row 1.
        clickRow(rows, 0)   // Cash has no details
        clickRow(rows, 1)
        // !! fails if the tap on row 1 started no screen.
        val details = Robolectric.buildActivity(PaymentDetailsActivity::class.java, shadowOf(list).nextStartedActivity!!).setup().get()
        settle()
        // actionButton1 brings up the two-button sheet, which confirmSheet then answers.
        details.findViewById<android.view.View>(com.vallabex.R.id.actionButton1).performClick()
        settle()
        confirmSheet(details)
        // Removing the only method leaves the user with none and the default back at 0.
        assertTrue(user().methods.isEmpty())
        assertEquals(0, user().defaultMethodId)
    }

    /**
     * The choice on the screen that adds a payment during booking sets the app's payment method
     * and sends the user back to the ride screen.
     */
    @Test
    fun e3_amexChosenWhileBookingReturnsToTheRideScreen() {
        signUp()
        val screen = Robolectric.buildActivity(AddPaymentFromMapActivity::class.java).setup().get()
        screen.binding.addAmex.performClick()
        // Waits for the ride screen to be queued to start, without taking it off the queue.
        settle { shadowOf(screen).peekNextStartedActivity()?.component?.className == MapScreenActivity::class.java.name }
        assertEquals(PaymentMethod.Amex, app.paymentMethod)
        // The Backend stores this choice as default method -7.
        assertEquals(-7, user().defaultMethodId)
        // The add screen closes itself after the choice.
        assertTrue(screen.isFinishing)
    }

    /**
     * The first gateway screen links a method only after the gateway has approved; the same flow
     * runs twice, without and then with approval.
     */
    @Test
    fun e4_bkashLinkedOnlyWhenTheGatewayApprovedTheAgreement() {
        signUp()
        var screen = Robolectric.buildActivity(BkashAddWebView::class.java).setup().get()
        settle()
        // Without markPaid, browsing to the end of the pages leaves the user with no method.
        browse(screen.binding.webView)
        assertTrue(user().methods.isEmpty())

        // A new screen, so the second run starts from its own first page.
        screen = Robolectric.buildActivity(BkashAddWebView::class.java).setup().get()
        settle()
        // Approval is recorded for the URL this new screen loaded before browse follows its pages.
        backend.markPaid(shadowOf(screen.binding.webView).lastLoadedUrl)
        browse(screen.binding.webView)
        // One method is linked, with flag -3, and the screen's dialog is titled Success.
        assertEquals(-3, user().methods.single().flag)
        assertEquals("Success", screen.alertDialog!!.findViewById<android.widget.TextView>(com.vallabex.R.id.title).text.toString())
    }

    /**
     * The second gateway screen follows the same two runs; only approval links the method.
     */
    @Test
    fun e6_nagadLinkedOnlyWhenTheGatewayApprovedIt() {
        signUp()
        var screen = Robolectric.buildActivity(NagadAddWebView::class.java).setup().get()
        settle()
        browse(screen.binding.webView)
        assertTrue(user().methods.isEmpty())

        screen = Robolectric.buildActivity(NagadAddWebView::class.java).setup().get()
        settle()
        backend.markPaid(shadowOf(screen.binding.webView).lastLoadedUrl)
        browse(screen.binding.webView)
        // The linked method has flag 5.
        assertEquals(5, user().methods.single().flag)
    }

    /**
     * A business account is added only when the code the Backend sent is entered; both the
     * throwaway code and a wrong one leave no method with flag 0.
     */
    @Test
    fun e12_corporateAccountAddedOnlyWithTheEmailedCode() {
        signUp()
        val screen = Robolectric.buildActivity(AddCorporateActivity::class.java).setup().get()
        screen.binding.emailInput.setText("rahim@firm.example")
        screen.binding.codeInput.setText("0000")
        screen.binding.addCorporateButton.performClick()
        settle()
        // The first submission only requests the code and adds nothing.
        assertNull(user().methods.firstOrNull { it.flag == 0 })
        val code = backend.otpFor("rahim@firm.example")!!
        // A wrong code that surely differs from the real one: "4321" if the real code is "1234",
        // otherwise "1234".
        screen.binding.codeInput.setText(if (code == "1234") "4321" else "1234")
        screen.binding.addCorporateButton.performClick()
        settle()
        assertNull(user().methods.firstOrNull { it.flag == 0 })
        screen.binding.codeInput.setText(code)
        screen.binding.addCorporateButton.performClick()
        settle()
        // The third submission, with the real code, adds exactly one flag 0 method for that email.
        assertEquals("rahim@firm.example", user().methods.single { it.flag == 0 }.email)
    }
}
