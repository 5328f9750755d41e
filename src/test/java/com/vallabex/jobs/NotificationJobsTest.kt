/*
 * Tests the inbox of push messages. Each test stores three messages through the app's
 * saveNotificationOffline, one of them with every field empty, and waits after each save until the
 * repository holds one more, so the order of saving is the order in storage. The inbox is then
 * opened with an unread count of 3. The tests check what is listed, in which order and how; that
 * opening it clears the count; that pausing it marks every stored message as read; and that
 * tapping a row opens its details.
 */
package com.vallabex.jobs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationDetailsActivity
import com.vallabex.presenter.view.drawer_menu.notifications.NotificationsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Group I: the notifications inbox the push messages fill. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest : JobTest() {

    /**
     * Takes the first list the repository flow emits; runBlocking lets the checks and await read
     * it from the test thread.
     */
    private fun stored() = runBlocking { app.repo.getAllNotifications().first() }

    /** Three pushes stored as the push handling stores them; the one without a body is not for the inbox. */
    private fun inbox(): ActivityController<NotificationsActivity> {
        // Each save is awaited before the next, so the three messages are stored in this order and
        // the last is the newest.
        app.saveNotificationOffline("Weekend offer", "20% off your rides today", "", "10:00 AM - 14 Dec, 2026")
        await("the first stored message") { stored().takeIf { it.size == 1 } }
        // All fields empty: it is stored, making three, but the list shows only two rows.
        app.saveNotificationOffline("", "", "", "")
        await("the second stored message") { stored().takeIf { it.size == 2 } }
        app.saveNotificationOffline("Receipt", "{\"fare\":120,\"paid\":true}", "", "11:00 AM - 14 Dec, 2026")
        await("the third stored message") { stored().takeIf { it.size == 3 } }
        // Set so the tests can see that opening the inbox sets it back to 0.
        app.prefs.putInt("notification_count", 3)
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup()
        // Waits for exactly two rows, the messages with a body.
        await("the listed messages") { list(screen).takeIf { it.childCount == 2 } }
        return screen
    }

    /**
     * Looked up on every call, so it always returns the list of the activity the controller holds
     * now.
     */
    private fun list(screen: ActivityController<NotificationsActivity>) = screen.get().findViewById<RecyclerView>(R.id.notificationsRv)

    /**
     * row is a child index, not an adapter position; it equals the position here because both rows
     * fit on screen.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /**
     * Newest first means the message saved last is at the top.
     */
    @Test
    fun i1_theInboxListsMessagesNewestFirstAndMarksThemSeenOnLeaving() {
        val screen = inbox()
        val list = list(screen)
        // The Receipt message, saved after the offer, comes first.
        assertEquals(listOf("Receipt", "Weekend offer"), (0 until list.childCount).map { list.text(it, R.id.title) })
        assertEquals("20% off your rides today", list.text(1, R.id.body))
        // Row 0's container must have a plain ColorDrawable of this colour; the cast fails if the
        // background is any other drawable.
        assertEquals(Color.parseColor("#F3F8FF"), (list.getChildAt(0).findViewById<View>(R.id.container).background as ColorDrawable).color)
        // Opening the inbox alone clears the count, before any message is read.
        assertEquals(0, app.prefs.getInt("notification_count", -1))

        // Pausing is what marks messages read, and it covers all three stored messages, the one
        // not listed too.
        screen.pause()
        // All three entries must read "1"; await keeps idling until the save on another thread has
        // landed.
        assertEquals(listOf("1", "1", "1"), await("seen messages") { stored().map { it.notificationAlreadyRead }.takeIf { it.all { s -> s == "1" } } })
    }

    /**
     * Opens the Receipt row and checks the details screen.
     */
    @Test
    fun i2_aMessageOpensWithItsTitleAndItsJsonBodySetOut() {
        val screen = inbox()
        // Child 0 is the Receipt message, because the list is newest first.
        list(screen).getChildAt(0).performClick()
        // The Intent the click started, used to build the details screen with the same extras.
        val next = shadowOf(screen.get()).nextStartedActivity
        val details = Robolectric.buildActivity(NotificationDetailsActivity::class.java, next).setup().get()
        assertEquals("Receipt", details.binding.titleView.text.toString())
        // The body is stored as one line of JSON, and the screen shows it reformatted over several
        // lines with an indent of four spaces.
        assertEquals("{\n    \"fare\": 120,\n    \"paid\": true\n}", details.binding.bodyText.text.toString())
        // The third value saved was empty, and the picture view stays hidden.
        assertEquals(View.GONE, details.binding.imageView2.visibility)
    }
}
