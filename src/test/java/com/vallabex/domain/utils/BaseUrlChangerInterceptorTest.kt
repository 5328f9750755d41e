/*
 * Sends requests through an OkHttpClient that holds the two URL changers in the app's order. It
 * reads back the URL that reached the end of the chain. This shows which requests each changer
 * rewrites and when a newly written setting takes effect.
 */
package com.vallabex.domain.utils

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The two URL changers as NetworkModule_ProvidesOkHttpClientFactory adds them, each reading its
 * Prefs setting when a request goes out; the last interceptor answers in place of the network.
 */
@RunWith(RobolectricTestRunner::class)
class BaseUrlChangerInterceptorTest {
    /**
     * Prefs reads and writes through its static sharedPreferences and editor, which are set here
     * before the first call.
     */
    private val prefs = Prefs().also {
        Prefs.sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        Prefs.editor = Prefs.sharedPreferences.edit()
    }
    /**
     * Interceptors run in the order added, and the last one answers with the URL it received, as
     * it stands after both changers.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(BaseUrlChangerInterceptor("https://api.rideapp.example/") {
            prefs.getString("BASE_URL", "https://api.rideapp.example/")
        })
        .addInterceptor(BaseUrlChangerInterceptor("https://scheduled-ride.api.rideapp.example/") {
            prefs.getString("SCHEDULE_URL", "https://scheduled-ride.api.rideapp.example/")
        })
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(chain.request().url.toString().toResponseBody()).build()
        }
        .build()

    /**
     * Returns the URL the request carried at the end of the chain.
     */
    private fun sent(url: String) = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()

    @Test
    fun rewritesOnlyRequestsToTheBaseItGuards() {
        prefs.putString("BASE_URL", "http://127.0.0.1:8080/")
        // Only the base is swapped; the path and query stay as they were.
        assertEquals("http://127.0.0.1:8080/app_start_phone_check?x=1", sent("https://api.rideapp.example/app_start_phone_check?x=1"))
        // SCHEDULE_URL is unset here, so its changer reads its own default and changes nothing.
        assertEquals("https://scheduled-ride.api.rideapp.example/schedule-rides", sent("https://scheduled-ride.api.rideapp.example/schedule-rides"))
        // A host that neither changer guards passes through unchanged.
        assertEquals("https://geo.api.rideapp.example/places", sent("https://geo.api.rideapp.example/places"))

        // Written after earlier calls, yet the next call uses it, because the lambda reads Prefs
        // on every request.
        prefs.putString("SCHEDULE_URL", "http://127.0.0.1:9090/")
        assertEquals("http://127.0.0.1:9090/schedule-rides/7", sent("https://scheduled-ride.api.rideapp.example/schedule-rides/7"))
    }
}
