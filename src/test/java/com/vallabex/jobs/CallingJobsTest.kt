/*
 * Exercises the ride screen's calling features end to end under Robolectric. A ride is accepted,
 * and the test waits until the driver's details and a calling token have arrived from the test
 * backend; the driver sheet's call button then offers the phone dialler or an in-app call. In-app
 * calls are followed from the call screen into the foreground service it asks to start, while the
 * RTC accessor's active call is answered, declined or hung up the way the driver would. Service
 * starts queue on the application shadow, so helpers drain that queue and assert on its last
 * entry, and each screen and service is built by hand from the intent the app produced.
 */
package com.vallabex.jobs

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.brarotro.webrtc.sdk.api.model.CallStatus
import com.brarotro.webrtc.sdk.impl.call.SimpleWebrtcCall
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.service.InAppCallForegroundService
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import rtc.RtcAccessor

/** L: calls to the driver from the ride screen, and a call from the driver. */
@RunWith(RobolectricTestRunner::class)
class CallingJobsTest : JobTest() {
    /**
     * The signed-up customer's phone, shared by every test in the class.
     */
    private val phone = "01711000003"
    /**
     * One RTC instance for the class. Its activeCall is both the call the app places and the
     * handle the tests use as the driver's side, and it is null once a call has ended.
     */
    private val rtc = RtcAccessor.getRtcInstance()

    @Before
    fun ringtones() {
        // Every media source reports a 30 000 ms length and no preparation delay, so ringtones
        // played by the call screen or service can prepare under Robolectric's shadow player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        // The calling-token server's setting, as JobTest sets the other servers'.
        app.prefs.putString("CALLING_URL", backend.baseUrl)
    }

    /** The ride Karim accepted, on the ride screen the request was made on. */
    private fun rideScreenWithDriver(): MapScreenActivity {
        // The awaits below block until the asynchronous ride-details reply and the token save have
        // both landed, so no test starts before calling is usable.
        val screen = rideAccepted(phone)
        // The accepted ride's details (/http_notification) bring the driver and whether in-app calls are on.
        await("the driver's details") { Data.assignedDriverInfo?.takeIf { Data.appCallingEnabled } }
        // The token is read from Prefs under the ride screen's TAG key. An empty string is mapped
        // to null so that await keeps polling until a real value is saved.
        await("the calling token") { Prefs.getString(MapScreenActivity.TAG, "")!!.ifEmpty { null } }
        return screen
    }

    /** The driver sheet's call button opens the call-method sheet. */
    private fun callMethodSheet(screen: MapScreenActivity): Dialog {
        // Idling after the click lets the sheet's pending show run, so the fragment can be found
        // by callMethodTag. The cast and !! fail the test at once if it is missing.
        screen.binding.driverBottomSheet.callBtn.performClick()
        idle()
        return (screen.supportFragmentManager.findFragmentByTag(screen.callMethodTag) as BottomSheetDialogMaster).dialog!!
    }

    /** Chooses the in-app call: the call screen places it through its service, and it rings the driver. */
    private fun placeCall(screen: MapScreenActivity): Pair<InAppCallingActivity, InAppCallForegroundService> {
        // The label is checked before the click, so a swapped button order fails here rather than
        // later.
        callMethodSheet(screen).findViewById<TextView>(R.id.blackBtn).apply { assertEquals("In-app call", text.toString()) }.performClick()
        // Robolectric does not launch started activities itself, so the intent the ride screen
        // started is fed to a fresh call screen.
        val call = Robolectric.buildActivity(InAppCallingActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Calling…", call.mBinding.callLayout.callStatusText.text.toString())
        // The last queued start is the call screen's request to place the outgoing call. The
        // service is created from it with start id 1, and idling then lets the ring reach the
        // screen, whose status changes from Calling… to Ringing….
        val place = startedServices().last()
        assertEquals("outgoing_call_start", place.action)
        val service = Robolectric.buildService(InAppCallForegroundService::class.java, place).create().startCommand(0, 1).get()
        idle()
        assertEquals("Ringing…", call.mBinding.callLayout.callStatusText.text.toString())
        assertEquals("00:00", call.mBinding.inAppCallingControlPanel.callTimerTV.text.toString())
        return call to service
    }

    /** What the app asked of its services since last read (the finished screens of earlier tests in this JVM hear the call's broadcasts too). */
    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }.toList()

    /**
     * Only the part after the first colon is parsed, so "00:02" gives 2. The minutes field is
     * ignored, which holds only for calls shorter than a minute.
     */
    private fun seconds(call: InAppCallingActivity) = call.mBinding.inAppCallingControlPanel.callTimerTV.text.toString().substringAfter(':').toInt()

    /** The call screen closed and told the service, which stopped. */
    private fun ended(call: InAppCallingActivity, service: InAppCallForegroundService) {
        // A finished call needs four things in order: the active call is gone, the screen is
        // finishing, its last service start is call_finished, and that intent, given to the
        // already-created service as start id 2, makes the service stop itself.
        assertNull(rtc.activeCall)
        assertTrue(call.isFinishing)
        val finished = startedServices().last()
        assertEquals("call_finished", finished.action)
        service.onStartCommand(finished, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun l1_thePhoneCallOptionDialsTheDriver() {
        val screen = rideScreenWithDriver()
        // The grey option carries the driver's number from the ride details. Clicking it must
        // start ACTION_DIAL with a tel: URI for that same number, which opens the dialler rather
        // than placing the call.
        callMethodSheet(screen).findViewById<TextView>(R.id.greyBtn).apply { assertEquals("Phone call 01800000001", text.toString()) }.performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:01800000001"), dial.data)
    }

    @Test
    fun l2_anInAppCallIsAnsweredThenHungUpByEitherSide() {
        val screen = rideScreenWithDriver()
        // The microphone permission is granted before placing the call, because the in-app call
        // records audio.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The driver answers, and after two seconds hangs up.
        val (call, service) = placeCall(screen)
        (rtc.activeCall as SimpleWebrtcCall).answer()
        idle(1)
        // Once the call is answered, the call screen tells the service that the call is in
        // progress. The timer must then count up to two seconds before the remote hang-up.
        assertEquals("call_in_progress", startedServices().last().action)
        assertTimerCounts(2) { seconds(call) }
        (rtc.activeCall as SimpleWebrtcCall).hangupByRemote()
        idle()
        ended(call, service)
        // Called again, the driver answers and the user hangs up: the hang-up reaches the driver's side.
        val (again, againService) = placeCall(screen)
        // This reference is kept because activeCall turns null after the hang-up, and the driver's
        // side must still be read afterwards.
        val driverSide = rtc.activeCall as SimpleWebrtcCall
        driverSide.answer()
        idle()
        // Drains the queued starts left from answering, so the queue holds only what the local
        // hang-up asks for.
        startedServices()
        again.mBinding.inAppCallingControlPanel.hangupBtn.performClick()
        // The user's hang-up button must finish the call on the driver's side too.
        assertEquals(CallStatus.FINISHED, driverSide.status())
        ended(again, againService)
    }

    @Test
    fun l2_aDeclinedCallEndsTheCallScreen() {
        val screen = rideScreenWithDriver()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (call, service) = placeCall(screen)
        (rtc.activeCall as SimpleWebrtcCall).decline()
        idle()
        ended(call, service)
        // A declined call was never answered, so its timer never left zero.
        assertEquals(0, seconds(call))
    }

    @Test
    fun l3_incomingCallPushRingsAndCanBeAccepted() {
        signUp(phone)
        // The push arrives as a start intent with the call's extras. Starting the messaging
        // service with it must create an active call and ask for the incoming-call service.
        val push = Intent(app, MyFirebaseMessagingService::class.java)
            .putExtra("BrarotroRTCCall", "true").putExtra("callType", "INBOUND_APPLICATION")
            .putExtra("token", "call-token").putExtra("correlationId", "call-1")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        assertNotNull(rtc.activeCall)
        val ring = shadowOf(app).nextStartedService
        assertEquals("incoming_call_start", ring.action)
        val service = Robolectric.buildService(InAppCallForegroundService::class.java, ring).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        // The notification's last action is taken as accept. The intent saved in its PendingIntent
        // opens the call screen directly.
        val accept = notification.actions.last().actionIntent
        val screenIntent = shadowOf(accept).savedIntent
        val screen = Robolectric.buildActivity(InAppCallingActivity::class.java, screenIntent).setup().get()
        idle()
        // Accepting from the notification puts the call in progress and shows the ongoing-call
        // view. A local hang-up must then clear the active call.
        assertEquals("call_in_progress", shadowOf(screen).nextStartedService.action)
        assertEquals(View.VISIBLE, screen.mBinding.ongoingCallView.visibility)
        screen.mBinding.inAppCallingControlPanel.hangupBtn.performClick()
        assertNull(rtc.activeCall)
    }
}
