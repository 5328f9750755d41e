/*
 * Checks that values written through Prefs's static members and through an instance land in the
 * same settings file and read back. The values are a stored UserData object and an int that is
 * later removed.
 */
package com.vallabex.domain.utils

import android.content.Context
import com.vallabex.data.networkPojo.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    private val prefs = Prefs()

    /**
     * Prefs keeps the preferences and the editor in static fields, so each test sets them before
     * any read or write.
     */
    @Before
    fun openTheSettingsFileAsTheDaggerGraphDoes() {
        Prefs.sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        Prefs.editor = Prefs.sharedPreferences.edit()
    }

    @Test
    fun theSignedInUserStoredAtLoginIsReadBackByTheProfileScreen() {
        val user = UserData("Rina Das", null, "RINA10", "+8801712345678", "rina@example.com",
            1, 0, 30, 1, 0, 1, 0, 0, 0, " xxxx 1234", null, 1, "1")
        // Written through the static putObject and read back through the instance, under the same
        // key.
        Prefs.putObject(user, "USER_DATA")

        assertEquals(user, prefs.get(UserData::class.java, "USER_DATA"))
        assertEquals(30, prefs.getObject(UserData::class.java, "USER_DATA")?.schedulingLimitMinutes)
    }

    @Test
    fun aScheduledRideIdSetOnOneSideIsSeenOnTheOtherUntilRemoved() {
        prefs.putInt2(42, "SCHEDULE_ID")
        // The instance writes and the static reader sees the value; -1 is the default returned for
        // a missing key.
        assertEquals(42, Prefs.getInt(-1, "SCHEDULE_ID"))

        prefs.removeFromPrefs("SCHEDULE_ID")
        assertEquals(-1, Prefs.getInt(-1, "SCHEDULE_ID"))
        // SCHEDULE_TIME is never written in this test, so the null default comes back.
        assertNull(prefs.getString("SCHEDULE_TIME", null))
    }
}
