/*
 * Takes a signed-up user through the end of a ride on MapScreenActivity. A ride is requested from
 * home, the backend moves it through accepted, arrived, started and ended, and each push this
 * causes goes to the messaging service. Tests then pay on the end sheet by cash, linked wallet,
 * gateway, saved card or business account, rate or skip the review, or tip, and check the
 * backend's ride and account records. Payment methods are chosen beforehand on the Payments and
 * add-payment screens; link completes wallet pages by marking the loaded URL paid in the backend
 * and browsing it. Waits use idleUntil because replies and pushes arrive asynchronously.
 */
package com.vallabex.jobs

import android.location.Location
import android.location.LocationManager
import android.content.Intent
import com.vallabex.presenter.view.activity.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.vallabex.R
import com.vallabex.databinding.BottomsheetLayoutTypeFourBinding
import com.vallabex.databinding.BottomsheetLayoutTypeOneBinding
import com.vallabex.domain.common.DataState
import com.vallabex.databinding.BottomsheetLayoutTypeReviewBinding
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogPayment
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.payments.AddPaymentFromMapActivity
import com.vallabex.presenter.view.payments.AddCorporateActivity
import com.vallabex.presenter.view.payments.BkashAddWebView
import com.vallabex.presenter.view.payments.SaveCardWebView
import com.vallabex.presenter.view.payments.PaymentInfoActivity
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetParcelReceiverInfo
import com.vallabex.databinding.BottomsheetLayoutTypeTwoBinding
import com.vallabex.presenter.view.CommonWebView
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.payments.NagadAddWebView
import java.net.URL
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Groups D11, D12 and E: the ride's end as the ride screen shows it, paying, rating and tipping. */
@RunWith(RobolectricTestRunner::class)
class RideEndJobsTest : JobTest() {
    /**
     * Every test signs up with this number; pushes, rides and accounts are looked up by it.
     */
    private val phone = "01711000011"

    /** Hands each push the backend sent [phone] since [from] to the app's messaging service, as FCM does. */
    private fun deliverPushes(from: Int) {
        // drop(from) skips pushes already delivered, so callers pass the count taken before the
        // action that sends new ones.
        for (push in backend.pushesFor(phone).drop(from)) {
            val bundle = Bundle()
            // Copies every pair into a Bundle because a RemoteMessage is built from one.
            push.forEach { (key, value) -> bundle.putString(key, value) }
            // setupService creates the service, and the message goes straight to onMessageReceived
            // instead of through a start intent.
            Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
            idle()
        }
    }

    /** The signed-in user opens the app and goes from home's "Where to?" (a parcel: its tile) to the ride screen. */
    private fun rideScreen(parcel: Boolean = false, choose: () -> Unit = {}): MapScreenActivity {
        // The device location is placed at the pickup before launch so the screens read it from
        // the start.
        standAt(pickup.latitude, pickup.longitude)
        val home = launch()
        choose()
        // The screens a linked method's page went back to are behind the user now.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Parcels start from home's Parcel tile; every other ride starts from Where to?.
        if (parcel) tapTile(home, "Parcel") else home.binding.whereToTV.performClick()
        return openRideScreen(home)
    }

    /** A ride requested on the ride screen, then driven to its end by the stand-in's driver; its pushes reach the app. */
    private fun endedRide(parcel: Boolean = false, choose: () -> Unit = {}): Pair<MapScreenActivity, backend.Ride> {
        // Parcel rides add the driver with type 6 and other rides with type 1, at a position near
        // the pickup.
        val driver = backend.addDriver("Karim", "01800000001", if (parcel) 6 else 1, 23.7812, 90.4075)
        val screen = rideScreen(parcel, choose)
        // The request button is pressed only after the ride screen has a location.
        idleUntil { screen.lastLocation != null }
        screen.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        if (parcel) {
            idle()
            // A parcel request then fills in the receiver's name and phone through sendParcel.
            sendParcel(screen, "Karim", "01911000000")
        }
        // A non-empty Data.cSessionId is taken as the sign that the request reached the backend,
        // so the ride exists for single().
        idleUntil { Data.cSessionId.isNotEmpty() }
        val ride = backend.store.rides[backend.rideIds(phone).single()]!!
        // Each state change delivers only the pushes it caused: the count is taken before
        // advancing, so with 3 pushes recorded, deliverPushes(3) hands over the fourth and any
        // later ones.
        for (state in listOf("accepted", "arrived", "started", "ended")) {
            val sent = backend.pushesFor(phone).size
            backend.advanceRide(ride.id, state, driver)
            deliverPushes(sent)
        }
        idle()
        return screen to ride
    }

    /**
     * Returns the binding of the newest BottomSheetDialogPayment, cast to the caller's reified
     * type; a different layout throws ClassCastException, so the call also checks which sheet is
     * shown.
     */
    private inline fun <reified T> sheet(screen: MapScreenActivity): T =
        screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogPayment>().last().binding as T

    /** The payment result dialog the ride screen shows last, once the app has the reply. */
    private fun resultDialog() = await("the payment's result") { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.proceed_btn) != null } }

    /** Presses the proceed button of the payment result dialog. */
    private fun proceed() {
        // Waits for a dialog that is both showing and holds proceed_btn, so a dismissed earlier
        // result dialog is not pressed.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.proceed_btn) != null } }
        resultDialog().findViewById<View>(R.id.proceed_btn).performClick()
        idle()
    }

    /** Links a wallet on its gateway's page (approved there) as the booking's add-payment screen opens it, and makes it the method. */
    private fun link(screen: Class<out BaseActivity>) =
        link(Robolectric.buildActivity(screen, Intent(app, screen).putExtra("shouldSetDefaultPayment", true)).setup().get())

    private fun link(activity: BaseActivity) {
        // Wallet-linking screens load their gateway page into the webView id.
        val web = activity.findViewById<WebView>(R.id.webView)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // Marks the loaded URL paid in the backend before browsing, so the page ends approved.
        backend.markPaid(shadowOf(web).lastLoadedUrl)
        browse(web)
        // Only a showing confirmation dialog is confirmed; screens that show none carry on.
        activity.alertDialog?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirmBtn)?.performClick()
        // Returns once the linking screen finishes, so the linked method is in place for the
        // caller.
        idleUntil { activity.isFinishing }
    }

    /** The message of the payment result dialog the ride screen shows. */
    private fun resultShown() = resultDialog().findViewById<TextView>(R.id.confirmation_message).text.toString()

    /** The line of the payment result dialog that names the method paid with. */
    private fun methodShown() = resultDialog().findViewById<TextView>(R.id.success_message).text.toString()

    /** The app opened again from the launcher: home offers "Where to?", no ride is left open. */
    private fun homeOffersWhereTo() {
        val home = launch()
        // Waiting for the user-status reply makes the check reflect the server's answer instead of
        // the initial layout.
        idleUntil { home.viewModel.userStatus.value is DataState.SUCCESS }
        assertEquals(View.VISIBLE, home.binding.whereToTV.visibility)
    }

    /**
     * Pays the ended ride on its gateway's page from the end sheet: first the page ends unpaid,
     * then (the failure dismissed, the end sheet back) a page the test marks paid.
     */
    private fun gatewayPaysOnlyWhenApproved(screen: MapScreenActivity, ride: backend.Ride) {
        // Runs two rounds on the same end sheet, unapproved and then approved, and each round
        // asserts the result text and the ride's paid flag.
        for (approved in listOf(false, true)) {
            // Session ids known before the tap, so the page for this payment can be told apart
            // from earlier ones.
            val earlier = backend.paySessions()
            val pay = sheet<BottomsheetLayoutTypeFourBinding>(screen)
            idleUntil { pay.labelText.text.toString() != "..." }   // the gateway's amount is in
            // The pay button must carry a label before it is pressed.
            assertTrue(pay.actionButton.text.isNotBlank())
            pay.actionButton.performClick()
            idle()
            // The gateway page is the newest fragment tagged GATEWAY; its web view id is webview
            // in lowercase.
            val web = screen.supportFragmentManager.fragments.last { it.tag == "GATEWAY" }.requireView().findViewById<WebView>(R.id.webview)
            // The page of this payment's own gateway session.
            idleUntil { shadowOf(web).lastLoadedUrl?.substringAfterLast('/') !in earlier + null }
            // Only the approved round marks the session paid, and browsing an unmarked page ends
            // it unpaid.
            if (approved) backend.markPaid(shadowOf(web).lastLoadedUrl)
            browse(web)
            idle()
            assertEquals(if (approved) "Payment Successful" else "Payment Failed", resultShown())
            // ride.paid stays 0 after the failed round and becomes 1 only in the approved one.
            assertEquals(if (approved) 1 else 0, ride.paid)
            // Dismissing the result brings the end sheet back after a failure and leads on to the
            // review after success.
            proceed()
        }
        // After the successful round, the newest payment sheet is the review type.
        assertTrue(screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogPayment>().last().sheetType is BottomSheetType.TYPE_REVIEW)
    }

    @Test
    fun d11_e13_cashFarePaidOnTheEndSheetThenTheDriverRated() {
        signUp(phone)
        val (screen, ride) = endedRide()
        val pay = sheet<BottomsheetLayoutTypeFourBinding>(screen)
        // The label is the taka sign plus the total with two decimals in US format, so a total of
        // 180.0 reads ৳180.00.
        assertEquals("৳" + String.format(java.util.Locale.US, "%.2f", ride.total), pay.labelText.text.toString())
        pay.actionButton.performClick()
        // Cash is recorded as paid on the backend without any gateway page.
        idleUntil { ride.paid == 1 }
        assertEquals(1, ride.paid)
        assertEquals("Your cash payment was completed successfully", methodShown())
        proceed()
        val review = sheet<BottomsheetLayoutTypeReviewBinding>(screen)
        assertEquals("Submit", review.blackBtn.text.toString())
        review.ratingBar.getChildAt(4).performClick()   // the fifth star
        assertEquals("Submit", review.blackBtn.text.toString())
        review.blackBtn.performClick()
        // rating stays null until the review reaches the backend, and the fifth star stores 5.
        idleUntil { ride.rating != null }
        assertEquals(5, ride.rating)
        // The "report submitted" thanks (once the reply is in) closes the ride's end.
        idleUntil { screen.supportFragmentManager.fragments.any { it is BottomSheetDialogMaster } }
        (screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogMaster>().last().binding as BottomsheetLayoutTypeOneBinding).blackBtn.performClick()
        // The flow ends with home offering Where to?, which means no open ride remains.
        homeOffersWhereTo()
    }

    @Test
    fun d11_ratingSkippedAfterThePayment() {
        signUp(phone)
        val (screen, ride) = endedRide()
        sheet<BottomsheetLayoutTypeFourBinding>(screen).actionButton.performClick()
        idleUntil { ride.paid == 1 }
        proceed()
        // Skipping the review still marks feedback done on the backend and leaves the rating null.
        sheet<BottomsheetLayoutTypeReviewBinding>(screen).skipTV.performClick()
        idleUntil { ride.feedbackDone }
        assertTrue(ride.feedbackDone)
        assertEquals(null, ride.rating)
        homeOffersWhereTo()
    }

    @Test
    fun e5_bkashPaysTheFareOnlyWhenTheGatewayApproves() {
        signUp(phone)
        // The wallet is linked before the ride so that it is the chosen method when the request
        // goes out.
        link(BkashAddWebView::class.java)
        val (screen, ride) = endedRide()
        gatewayPaysOnlyWhenApproved(screen, ride)
        assertEquals("Your bKash payment was completed successfully", methodShown())
    }

    @Test
    fun e7_nagadPaysTheFareOnlyWhenTheGatewayApproves() {
        signUp(phone)
        link(NagadAddWebView::class.java)
        val (screen, ride) = endedRide()
        val pay = sheet<BottomsheetLayoutTypeFourBinding>(screen)
        idleUntil { pay.labelText.text.toString() != "..." }
        // Nagad's label uses the localized your_total_bill_is_now prefix instead of the taka sign,
        // followed by the same two-decimal total.
        assertEquals(screen.getString(R.string.your_total_bill_is_now) + String.format(java.util.Locale.US, "%.2f", ride.total), pay.labelText.text.toString())
        assertEquals(screen.getString(R.string.action_confirm_nagad), pay.actionButton.text.toString())
        gatewayPaysOnlyWhenApproved(screen, ride)
        assertEquals("Your Nagad payment was completed successfully", methodShown())
    }

    @Test
    fun e10_amexPaysTheFareOnlyWhenTheGatewayApproves() {
        signUp(phone)
        // Chosen after the app's login, which sets the method from the saved ones (a gateway is not saved).
        val (screen, ride) = endedRide {
            // Tapping addAmex on the add-payment screen makes Amex the method.
            Robolectric.buildActivity(AddPaymentFromMapActivity::class.java).setup().get().binding.addAmex.performClick()
            idleUntil { app.paymentMethod == PaymentMethod.Amex }
        }
        gatewayPaysOnlyWhenApproved(screen, ride)
    }

    @Test
    fun e11_sslPaysTheFareOnlyWhenTheGatewayApproves() {
        signUp(phone)
        val add = Robolectric.buildActivity(AddPaymentFromMapActivity::class.java).setup().get()
        // SSL is added through a confirmation sheet, and its blackBtn makes SSL the method.
        add.binding.addSsl.performClick()
        idle()
        add.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogMaster>().last().dialog!!.findViewById<View>(R.id.blackBtn).performClick()
        idleUntil { app.paymentMethod == PaymentMethod.SSL }
        val (screen, ride) = endedRide()
        gatewayPaysOnlyWhenApproved(screen, ride)
    }

    @Test
    fun e9_savedCardPaysTheFareOnItsBanksPage() {
        signUp(phone)
        val booking = Robolectric.buildActivity(AddPaymentFromMapActivity::class.java).setup().get()
        booking.binding.addCard.performClick()
        // Waits for the add-card tap to start the card-saving page, which is then built from that
        // intent.
        idleUntil { shadowOf(booking).peekNextStartedActivity() != null }
        val saving = Robolectric.buildActivity(SaveCardWebView::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        val page = saving.findViewById<WebView>(R.id.webView)
        // The saving page's URL is marked paid before browsing so the card counts as saved.
        backend.markPaid(shadowOf(page).lastLoadedUrl)
        browse(page)
        val saved = saving.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogMaster>().last()
        (saved.binding as BottomsheetLayoutTypeTwoBinding).blackBtn.performClick()
        // The Payments screen it opens: the saved card's row, under Cash, made the method.
        val payments = Robolectric.buildActivity(PaymentInfoActivity::class.java, shadowOf(saving).nextStartedActivity).setup().get()
        // Row 1 is the saved card, the row after Cash.
        chooseRow(payments, 1)
        idleUntil { app.paymentMethod == PaymentMethod.CARD }
        val (screen, ride) = endedRide()
        // First the bank declines (its push: 102), then, on the end sheet shown again, it pays (999).
        for (approved in listOf(false, true)) {
            val pay = sheet<BottomsheetLayoutTypeFourBinding>(screen)
            idleUntil { pay.labelText.text.toString() != "..." }   // the card's token is in
            pay.actionButton.performClick()
            // The bank page is built from the CommonWebView intent that the pay tap started.
            val bank = Robolectric.buildActivity(CommonWebView::class.java, startedBy(screen, CommonWebView::class.java)).setup().get()
            assertEquals(screen.getString(R.string.action_pay_by_card), bank.binding.toolbar.titleText.text.toString())
            if (approved) backend.markPaid(shadowOf(bank.binding.webView).lastLoadedUrl)
            browse(bank.binding.webView)
            assertEquals(if (approved) 1 else 0, ride.paid)
            // size - 1 delivers only the newest push, which is the bank's verdict for this round.
            deliverPushes(backend.pushesFor(phone).size - 1)
            assertEquals(if (approved) "Payment Successful" else "Payment Failed", resultShown())
            assertEquals(if (approved) "Your card payment was completed successfully" else "Card payment failed", methodShown())
            proceed()
        }
        // After the approved round, the newest payment sheet is the review type.
        assertTrue(screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogPayment>().last().sheetType is BottomSheetType.TYPE_REVIEW)
    }

    @Test
    fun d12_tipChosenAtTheRideEndReachesTheDriver() {
        signUp(phone)
        val (screen, ride) = endedRide()
        val tip = screen.binding.driverTipLayout
        assertEquals(View.VISIBLE, tip.root.visibility)
        // tipOption2 is the ৳50 choice, and the check pins its label together with the no-tip and
        // custom-amount labels.
        assertEquals(listOf("No tip", "৳50", "Or enter an amount"), listOf(tip.tipOption0, tip.tipOption2, tip.customTipLabel).map { it.text.toString() })
        tip.tipOption2.performClick()
        assertEquals("Give tip", tip.tipBtn.text.toString())
        tip.tipBtn.performClick()
        // The tip layout hides once the tip is accepted, and the wait uses that as its finish
        // signal.
        idleUntil { tip.root.visibility == View.GONE }
        // ride.tip is a double, compared with zero tolerance.
        assertEquals(50.0, ride.tip, 0.0)
        assertEquals(View.GONE, tip.root.visibility)
        // The app opened again from the launcher: home's "Payment not completed" row opens the ride.
        val home = launch()
        val row = home.binding.destinationTV
        idleUntil { row.visibility == View.VISIBLE }
        // Home's destination row shows payment_not_done for a ride that ended unpaid.
        assertEquals(screen.getString(R.string.payment_not_done), row.text.toString())
        row.performClick()
        // The ride screen is rebuilt from the intent that the row's tap started.
        val again = Robolectric.buildActivity(MapScreenActivity::class.java, startedBy(home, MapScreenActivity::class.java)).setup().get()
        idleUntil { again.supportFragmentManager.fragments.any { it is BottomSheetDialogPayment } }
        // Both the original and the reopened screen show the same total with the tip included and
        // hide the tip choice, so the tip is not offered twice.
        for (s in listOf(screen, again)) {
            // The end sheet shows what will be charged, the fare and the tip, and the tip is not offered again.
            assertEquals("৳" + String.format(java.util.Locale.US, "%.2f", ride.total), sheet<BottomsheetLayoutTypeFourBinding>(s).labelText.text.toString())
            assertEquals(View.GONE, s.binding.driverTipLayout.root.visibility)
        }
        // Paying from the reopened screen settles the ride on the backend.
        sheet<BottomsheetLayoutTypeFourBinding>(again).actionButton.performClick()
        idleUntil { ride.paid == 1 }
        assertEquals(1, ride.paid)
    }

    /** Taps row [i] of the Payments screen's method list, bound as the list binds it. */
    private fun chooseRow(payments: PaymentInfoActivity, i: Int) {
        val rows = payments.binding.availablePaymentRV
        // Waits until the adapter holds more than i items so that row i exists.
        idleUntil { (rows.adapter?.itemCount ?: 0) > i }
        // Creates and binds a holder for position i by hand, the way the list binds it, and clicks
        // its item view, so no laid-out child is needed.
        rows.adapter!!.createViewHolder(rows, rows.adapter!!.getItemViewType(i)).also { rows.adapter!!.bindViewHolder(it, i) }.itemView.performClick()
    }

    /** Adds a business account from the Payments screen's corporate row (with the code sent to the work email) and chooses it. */
    private fun addBusinessAccount() {
        val payments = Robolectric.buildActivity(PaymentInfoActivity::class.java).setup().get()
        payments.binding.tvAddCorporate.performClick()
        val corporate = Robolectric.buildActivity(AddCorporateActivity::class.java, shadowOf(payments).nextStartedActivity).setup().get()
        corporate.binding.emailInput.setText("rahim@firm.example")
        corporate.binding.codeInput.setText("0000")   // the first try gets a code sent to the work email
        corporate.binding.addCorporateButton.performClick()
        // The backend records the code sent to the work email, and the second press submits it.
        idleUntil { backend.otpFor("rahim@firm.example") != null }
        corporate.binding.codeInput.setText(backend.otpFor("rahim@firm.example"))
        corporate.binding.addCorporateButton.performClick()
        idleUntil { corporate.supportFragmentManager.fragments.any { it is BottomSheetDialogMaster } }
        (corporate.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogMaster>().last().binding as BottomsheetLayoutTypeTwoBinding).blackBtn.performClick()
        // The Payments screen started after the success sheet is built, and row 1, the new
        // business account, is chosen.
        chooseRow(Robolectric.buildActivity(PaymentInfoActivity::class.java, shadowOf(corporate).nextStartedActivity).setup().get(), 1)
        idleUntil { app.paymentMethod == PaymentMethod.VALLABEX_BUSINESS }
    }

    @Test
    fun e12_e13_businessAccountAddedOnThePaymentsScreenPaysTheFare() {
        signUp(phone)
        addBusinessAccount()
        val (screen, ride) = endedRide()
        val pay = sheet<BottomsheetLayoutTypeFourBinding>(screen)
        assertEquals("৳" + String.format(java.util.Locale.US, "%.2f", ride.total), pay.labelText.text.toString())
        pay.actionButton.performClick()
        idleUntil { ride.paid == 1 }
        val account = backend.store.userByPhone(phone)!!.methods.single()
        // The balance equals the credit limit minus the ride total, within 0.001; a limit of 5000
        // and a total of 180 leave 4820.
        assertEquals(account.creditLimit!! - ride.total, account.balance!!, 0.001)
    }

    @Test
    fun e3_milesWithAnEmptyWalletOpensAddPaymentAndALinkedBkashReturnsToTheRideScreen() {
        signUp(phone)
        val payments = Robolectric.buildActivity(PaymentInfoActivity::class.java).setup().get()
        chooseRow(payments, 1)   // Miles, under Cash
        idleUntil { app.paymentMethod == PaymentMethod.VALLABEX_MILES }
        addDrivers()   // Karim nearby, so the request button takes the tap
        val screen = rideScreen()
        screen.initialRideSheet.binding.confirmRideRequestBtn.performClick()
        // The request tap with an empty Miles wallet starts the add-payment screen.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(AddPaymentFromMapActivity::class.java.name, opened.component!!.className)
        // No ride was created on the backend by that tap.
        assertTrue(backend.rideIds(phone).isEmpty())
        val booking = Robolectric.buildActivity(AddPaymentFromMapActivity::class.java, opened).setup().get()
        booking.binding.addBkash.performClick()
        val linking = Robolectric.buildActivity(BkashAddWebView::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        link(linking)
        // After linking, the app returns to the ride screen with bKash as the method.
        assertEquals(MapScreenActivity::class.java.name, shadowOf(linking).nextStartedActivity.component!!.className)
        assertEquals(PaymentMethod.BKASH, app.paymentMethod)
    }

    @Test
    fun e14_parcelEndsOnItsPaymentPaidFromTheBusinessAccount() {
        signUp(phone)
        addBusinessAccount()
        app.prefs.putString("FIXED_SERVICE_TYPE", "4")   // the dashboard's parcel entry
        val (screen, ride) = endedRide(parcel = true)
        sheet<BottomsheetLayoutTypeFourBinding>(screen).actionButton.performClick()
        idleUntil { ride.paid == 1 }
        // One success message, naming the account paid from.
        idle()
        // The success line names the business account as the method paid with.
        assertEquals("Your Vallabex for Business payment was completed successfully", methodShown())
        // No master sheet is shown, so the success is announced only once.
        assertTrue(screen.supportFragmentManager.fragments.none { it is BottomSheetDialogMaster })
        val account = backend.store.userByPhone(phone)!!.methods.single()
        // The parcel fare is taken from the business account's credit in the same way as for a
        // ride.
        assertEquals(account.creditLimit!! - ride.total, account.balance!!, 0.001)
    }

    @Test
    fun d12_tipAboveTheMilesBalanceShowsTheInsufficientBalancePopup() {
        signUp(phone)
        backend.creditMiles(phone, 30.0)   // the company credits the Miles wallet
        chooseRow(Robolectric.buildActivity(PaymentInfoActivity::class.java).setup().get(), 1)   // Miles, under Cash
        idleUntil { app.paymentMethod == PaymentMethod.VALLABEX_MILES }
        val (screen, ride) = endedRide()
        assertEquals(2, ride.paymentMethod)   // requested with Miles, the wallet not empty
        screen.binding.driverTipLayout.tipOption2.performClick()   // ৳50, above the ৳30 held
        screen.binding.driverTipLayout.tipBtn.performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is BottomSheetDialogMaster } }
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogMaster>().last()
        // The popup's bold text is the insufficient_balance string.
        assertEquals(screen.getString(R.string.insufficient_balance), (popup.binding as BottomsheetLayoutTypeTwoBinding).boldTV.text.toString())
        // The tip is not recorded when the balance is too low.
        assertEquals(0.0, ride.tip, 0.0)
    }
}
