/*
 * Points the real RepositoryImpl at an in-process HttpServer through Retrofit and an in-memory
 * Room database. It collects every state the phone check flow emits and compares the whole
 * sequence. Each test sets status and reply before the call, and the handler records what the
 * request carried in received.
 */
package com.vallabex.data

import androidx.room.Room
import com.sun.net.httpserver.HttpServer
import com.vallabex.data.network.GeoApiInterface
import com.vallabex.data.network.InAppCallingApiInterface
import com.vallabex.data.network.RetrofitApiInterface
import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Prefs
import com.vallabex.network.ScheduleRideApiInterface
import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDB
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The phone check (app_start_phone_check) through the real repository, against a loopback server
 * that answers with the status and body each test sets.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryFlowTest {
    /**
     * Written by the test and read by the server's handler; the defaults give a 200 with an empty
     * body.
     */
    private var status = 200
    private var reply = ""
    private var received = ""
    /**
     * Port 0 lets the system pick a free port, which is read back below for the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Records the path and the raw body; the call in phoneCheck gives "/app_start_phone_check
        // phone_no=01711000000&count=0".
        createContext("/") { exchange ->
            received = exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val body = reply.toByteArray()
            // The declared length matches the body bytes, so the client reads exactly the reply.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Started inside the initializer, before retrofit reads the port.
        start()
    }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the DAOs are used from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, NotificationDB::class.java).allowMainThreadQueries().build()
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * All four API interfaces share the one server, so every call lands in the same handler.
     */
    private val repository = RepositoryImpl(
        app, retrofit.create(RetrofitApiInterface::class.java), Prefs(), db.notificationDao(), db.noteDao(),
        retrofit.create(GeoApiInterface::class.java), retrofit.create(ScheduleRideApiInterface::class.java),
        retrofit.create(InAppCallingApiInterface::class.java)
    )

    @After
    fun stop() {
        server.stop(0)
        db.close()
    }

    /**
     * toList gathers every state the flow emits until it completes.
     */
    private fun phoneCheck() = runBlocking { repository.requestPasswordReset("01711000000", "0").toList() }

    @Test
    fun registeredNumberArrivesAsSuccess() {
        reply = """{"flag":202,"message":"Registered"}"""
        val states = phoneCheck()
        // The full list must match, so any extra state in between fails the test.
        assertEquals(listOf(DataState.LOADING, DataState.SUCCESS(NumberExistApiResponse(202, "Registered"))), states)
        assertEquals("/app_start_phone_check phone_no=01711000000&count=0", received)
    }

    @Test
    fun tooManyTriesArrivesAsFailureWithTheServersWords() {
        status = 429
        reply = """{"title":"Slow down","message":"Try again in a minute"}"""
        // The status becomes the code, and the reply's message and title are carried into FAILURE
        // in that order.
        assertEquals(listOf(DataState.LOADING, DataState.FAILURE(429, "Try again in a minute", "Slow down")), phoneCheck())
    }

    @Test
    fun unreachableServerArrivesAsException() {
        // With the server stopped, the connection fails; only the first and last states are
        // checked.
        server.stop(0)
        val states = phoneCheck()
        assertEquals(DataState.LOADING, states.first())
        assertTrue(states.last() is DataState.EXCEPTION)
    }
}
