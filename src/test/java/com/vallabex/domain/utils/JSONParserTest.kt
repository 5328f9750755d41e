/*
 * Checks JSONParser.applyEngagementStatus on a Status that Gson parses from an ENGAGEMENT_DATA
 * reply. That reply's only engagement has status 1 and pickup coordinates but no driver location,
 * and the parser is expected to answer SERVER_TIMEOUT. Robolectric supplies the CustomerApp whose
 * prefs and context the parser takes.
 */
package com.vallabex.domain.utils

import com.google.gson.Gson
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.domain.common.ApiResponseFlags
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JSONParserTest {
    @Test
    fun anAcceptedRideWithoutTheDriversLocationIsReadAsATimeout() {
        val app = RuntimeEnvironment.getApplication() as CustomerApp
        val status = Gson().fromJson("""{"flag":${ApiResponseFlags.ENGAGEMENT_DATA.value},"last_engagement_info":[{"status":1,
            "session_id":7,"engagement_id":9,"driver_id":3,"pickup_latitude":23.78,"pickup_longitude":90.40}]}""", Status::class.java)
        assertEquals("SERVER_TIMEOUT", JSONParser(app.prefs, app).applyEngagementStatus(app, status))
    }
}
