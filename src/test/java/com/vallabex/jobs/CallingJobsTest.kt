package com.vallabex.jobs

import android.content.Intent
import android.view.View
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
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
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class CallingJobsTest : JobTest() {
    private val phone = "01711000003"
    private val rtc = RtcAccessor.getRtcInstance()

    @Before
    fun ringtones() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }

    @Test
    fun l2_inAppCallIsPlacedWithTheAppsTokenAndItsFailureEndsIt() {
        signUp(phone)
        app.prefs.putString("CALLING_URL", backend.baseUrl)
        // The calling token the ride screen fetches and keeps (ConnectBrarotroObserver), and the assigned driver.
        val token = runBlocking { (app.repo.fetchCurrentRide().last() as DataState.SUCCESS).data.token }
        Prefs.putString(MapScreenActivity.TAG, token)
        Data.cDriverId = "42"
        val open = Intent(app, InAppCallingActivity::class.java).setAction("outgoing_call_start")
        val screen = Robolectric.buildActivity(InAppCallingActivity::class.java, open).setup().get()
        val place = shadowOf(screen).nextStartedService
        assertEquals("outgoing_call_start", place.action)
        val service = Robolectric.buildService(InAppCallForegroundService::class.java, place).create().startCommand(0, 1).get()
        assertEquals("Calling...", shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString())
        idle()
        // The stand-in engine's offer fails: the call ends with an error event and leaves the engine.
        assertNull(rtc.activeCall)
        screen.mBinding.inAppCallingControlPanel.hangupBtn.performClick()
        assertEquals("call_finished", shadowOf(screen).nextStartedService.action)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun l3_incomingCallPushRingsAndCanBeAccepted() {
        signUp(phone)
        val push = Intent(app, MyFirebaseMessagingService::class.java)
            .putExtra("BrarotroRTCCall", "true").putExtra("callType", "INBOUND_APPLICATION")
            .putExtra("token", "call-token").putExtra("correlationId", "call-1")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        assertNotNull(rtc.activeCall)
        val ring = shadowOf(app).nextStartedService
        assertEquals("incoming_call_start", ring.action)
        val service = Robolectric.buildService(InAppCallForegroundService::class.java, ring).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        val accept = notification.actions.last().actionIntent
        val screenIntent = shadowOf(accept).savedIntent
        val screen = Robolectric.buildActivity(InAppCallingActivity::class.java, screenIntent).setup().get()
        idle()
        assertEquals("call_in_progress", shadowOf(screen).nextStartedService.action)
        assertEquals(View.VISIBLE, screen.mBinding.ongoingCallView.visibility)
        screen.mBinding.inAppCallingControlPanel.hangupBtn.performClick()
        assertNull(rtc.activeCall)
    }
}
