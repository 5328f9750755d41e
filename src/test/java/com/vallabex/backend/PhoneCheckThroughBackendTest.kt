/*
 * Drives the app's injected repository against a local Backend. It runs the phone check for a new
 * number, then tries a wrong code and the right one. Each result is read as the final state of its
 * flow.
 */
package com.vallabex.backend

import backend.Backend
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.data.networkPojo.OtpVerificationResponse
import com.vallabex.domain.common.DataState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's injected repository, its OkHttp client and BaseUrlChangerInterceptor reach the backend
 * stand-in through Prefs BASE_URL: a new number gets a code, and only that code verifies it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneCheckThroughBackendTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own Backend, and stop
     * closes it.
     */
    private val backend = Backend().start()
    private val app = RuntimeEnvironment.getApplication() as CustomerApp

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewNumberIsSentACodeAndOnlyThatCodeVerifiesIt() = runBlocking {
        // Set before the first call, so every request goes to this Backend.
        app.prefs.putString("BASE_URL", backend.baseUrl)
        val phone = "01711000000"

        // last() skips LOADING and takes the final state; any state other than SUCCESS fails the
        // cast.
        val check = app.repo.requestPasswordReset(phone, "0").last() as DataState.SUCCESS<NumberExistApiResponse>
        assertEquals(203, check.data.flag)
        val otp = backend.otpFor(phone)
        assertNotNull(otp)

        // The wrong code is chosen to differ from the real one: a real 000000 gets 111111, and any
        // other code gets 000000.
        val wrong = app.repo.fetchUserSession(phone, if (otp == "000000") "111111" else "000000").last()
        assertEquals(206, (wrong as DataState.SUCCESS<OtpVerificationResponse>).data.flag)
        val right = app.repo.fetchUserSession(phone, otp).last()
        assertEquals(205, (right as DataState.SUCCESS<OtpVerificationResponse>).data.flag)
    }
}
