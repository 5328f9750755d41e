/*
 * Stand-in (stubs/): one small in-memory backend that replaces the app's servers, which can't be
 * had here. It serves the REST API (RetrofitApiInterface), the geo API (GeoApiInterface), the
 * schedule-ride API (ScheduleRideApiInterface), the calling-token API (InAppCallingApiInterface) and
 * the public-address lookup (GET /, the caller's address) on a loopback port, and answers from
 * what it was sent and what it stored. Dispatch (drivers) and
 * payment gateways are other machines: a ride's state moves on only through the control calls
 * below (Kotlin methods, or /_control/... over HTTP), and a gateway session is unpaid unless a
 * control call marked it paid.
 *
 * Start beside the app: java -cp <test class path> backend.BackendKt [port]   (default 8787)
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One parsed request: query, form, JSON and multipart values all land in [params]. */
class Req(
    val method: String,
    val path: String,
    val headers: Headers,
    val params: Map<String, String>,
    val json: JsonObject?,
    val files: Map<String, ByteArray>,
    /** The caller's address, as the public-address lookup sees it. */
    val caller: String = ""
) {
    fun p(name: String): String? = params[name]
    fun d(name: String): Double? = params[name]?.trim()?.toDoubleOrNull()
    fun i(name: String): Int? = params[name]?.trim()?.toDoubleOrNull()?.toInt()
    fun header(name: String): String? = headers.getFirst(name)

    /** The caller's access token, wherever its API puts it. */
    fun token(): String? = p("access_token")?.takeIf { it.isNotBlank() }
        ?: header("x-access-token") ?: header("Access-Token")
        ?: header("Authorization")?.removePrefix("Bearer ")?.trim()
}

class Resp(val status: Int, val type: String, val body: ByteArray)

typealias Handler = (Req, Map<String, String>) -> Resp

private class Route(val method: String, val segments: List<String>, val handler: Handler)

class Backend(port: Int = 0) {
    val store = Store()
    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val routes = ArrayList<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }

    val port: Int get() = server.address.port

    /** What Prefs BASE_URL, SCHEDULE_URL, the geo base URL and IP_URL are set to. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        restRoutes()
        rideRoutes()
        geoRoutes()
        scheduleRoutes()
        gatewayRoutes()
        controlRoutes()
        server.executor = executor
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): Backend = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    internal fun route(method: String, pattern: String, handler: Handler) {
        routes.add(Route(method, pattern.split('/').filter { it.isNotEmpty() }, handler))
    }

    // ---------------- control calls (a test, or the person running the program) ----------------

    /** The code last sent to this phone number (or work email), or null. */
    fun otpFor(phone: String): String? = synchronized(store) {
        (store.otps[phoneKey(phone)] ?: store.otps[phone.trim().lowercase()])?.code
    }

    /** Brings a driver online at a position; returns the driver's id. */
    fun addDriver(name: String, phone: String, carType: Int, lat: Double, lng: Double): Int = synchronized(store) {
        val driver = Driver(store.id(), name, phone, carType, lat, lng)
        store.drivers[driver.id] = driver
        driver.id
    }

    fun moveDriver(driverId: Int, lat: Double, lng: Double) = synchronized(store) {
        val driver = store.drivers[driverId] ?: throw IllegalArgumentException("no driver $driverId")
        if (driver.lat != lat || driver.lng != lng) {
            driver.bearing = Math.toDegrees(Math.atan2(lng - driver.lng, lat - driver.lat))
        }
        driver.lat = lat
        driver.lng = lng
    }

    /**
     * Moves a ride on, as its driver would: "accepted" (by [driverId], or the nearest free driver
     * of the ride's car type), "arrived", "started", "ended", "rejected" (back to searching) or
     * "no_drivers". The app learns of it by polling, and from the push messages kept in
     * [pushesFor].
     */
    fun advanceRide(rideId: Int, state: String, driverId: Int? = null): Unit = synchronized(store) {
        val ride = store.rides[rideId] ?: throw IllegalArgumentException("no ride $rideId")
        dispatch(ride, state.lowercase(), driverId)
    }

    /** Marks a gateway session paid (by its id or the URL handed out for it). */
    fun markPaid(sessionOrUrl: String) = synchronized(store) {
        val session = store.paySessions[sessionOrUrl.trimEnd('/').substringAfterLast("/_pay/").substringBefore('/')]
            ?: throw IllegalArgumentException("no payment session $sessionOrUrl")
        session.paid = true
    }

    /** Credits this customer's Miles wallet, as the company's side does. */
    fun creditMiles(phone: String, amount: Double): Double = synchronized(store) {
        (store.userByPhone(phone) ?: throw IllegalArgumentException("no customer $phone")).run { wallet += amount; wallet }
    }

    /** Creates a promo code that customers can redeem. */
    fun addPromo(code: String, percent: Double, maxDiscount: Double, carType: Int? = null): Unit = synchronized(store) {
        val expiry = java.time.LocalDate.now().plusDays(30).toString()
        store.promos[code.uppercase()] = Promo(store.id(), code.uppercase(), percent, maxDiscount, carType, expiry)
    }

    /** Publishes a campaign (offer) that every customer sees under Campaigns & offers. */
    fun addCampaign(headline: String, body: String, blogUrl: String?): Unit = synchronized(store) {
        store.campaigns.add(obj("id" to store.id(), "headline" to headline, "body" to body, "blog_url" to blogUrl))
    }

    /** The push messages (FCM data maps) the server has sent to this customer, oldest first. */
    fun pushesFor(phone: String): List<Map<String, String>> = synchronized(store) {
        store.userByPhone(phone)?.pushes?.toList() ?: emptyList()
    }

    fun rideIds(phone: String): List<Int> = synchronized(store) {
        store.rides.values.filter { phoneKey(it.user.phone) == phoneKey(phone) }.map { it.id }
    }

    fun paySessions(): List<String> = synchronized(store) { store.paySessions.keys.toList() }

    private fun controlRoutes() {
        route("GET", "_control/otp") { r, _ -> json(mapOf("phone" to r.p("phone"), "otp" to otpFor(r.p("phone") ?: ""))) }
        route("POST", "_control/driver") { r, _ ->
            json(mapOf("driver_id" to addDriver(r.p("name") ?: "Driver", r.p("phone") ?: "", r.i("car_type") ?: 1,
                r.d("lat") ?: 0.0, r.d("lng") ?: 0.0)))
        }
        route("POST", "_control/driver/{id}/move") { r, v ->
            moveDriver(v.getValue("id").toInt(), r.d("lat") ?: 0.0, r.d("lng") ?: 0.0)
            json(mapOf("driver_id" to v["id"]))
        }
        route("POST", "_control/ride/{id}") { r, v ->
            advanceRide(v.getValue("id").toInt(), r.p("state") ?: "", r.i("driver_id"))
            json(mapOf("ride_id" to v["id"], "state" to store.rides[v.getValue("id").toInt()]?.state?.name))
        }
        route("POST", "_control/pay/{id}") { _, v -> markPaid(v.getValue("id")); json(mapOf("session" to v["id"], "paid" to true)) }
        route("POST", "_control/miles") { r, _ ->
            json(mapOf("phone" to r.p("phone"), "wallet" to creditMiles(r.p("phone") ?: "", r.d("amount") ?: 0.0)))
        }
        route("POST", "_control/promo") { r, _ ->
            addPromo(r.p("code") ?: "", r.d("percent") ?: 10.0, r.d("max") ?: 100.0, r.i("car_type"))
            json(mapOf("code" to r.p("code")?.uppercase()))
        }
        route("GET", "_control/pushes") { r, _ -> json(pushesFor(r.p("phone") ?: "")) }
        route("GET", "_control/state") { _, _ ->
            json(mapOf(
                "users" to store.users.values.map { mapOf("id" to it.id, "phone" to it.phone, "name" to it.name) },
                "drivers" to store.drivers.values.map { mapOf("id" to it.id, "name" to it.name, "car_type" to it.carType,
                    "lat" to it.lat, "lng" to it.lng, "busy_with" to it.busyWith) },
                "rides" to store.rides.values.map { mapOf("id" to it.id, "phone" to it.user.phone, "state" to it.state.name,
                    "driver_id" to it.driver?.id, "fare" to it.fare, "paid" to it.paid) },
                "payment_sessions" to store.paySessions.values.map { mapOf("id" to it.id, "kind" to it.kind,
                    "amount" to it.amount, "paid" to it.paid, "url" to baseUrl + "_pay/" + it.id) }
            ))
        }
    }

    // ---------------- HTTP plumbing ----------------

    private fun serve(exchange: HttpExchange) {
        val resp = try {
            val req = parse(exchange)
            val match = find(req.method, req.path)
            if (match == null) text(404, "no such endpoint: ${req.method} ${req.path}")
            else synchronized(store) { match.first.handler(req, match.second) }
        } catch (e: IllegalArgumentException) {
            json(mapOf("error" to e.message), 400)
        } catch (e: IllegalStateException) {
            json(mapOf("error" to e.message), 409)
        } catch (e: Exception) {
            e.printStackTrace()
            json(mapOf("error" to e.toString()), 500)
        }
        exchange.responseHeaders.add("Content-Type", resp.type)
        exchange.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
        exchange.responseBody.use { it.write(resp.body) }
    }

    /** Matches the whole path first, then without its leading segments, so a base URL's own path is ignored. */
    private fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val parts = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        for (skip in parts.indices.plus(parts.size)) {
            val rest = parts.drop(skip)
            for (route in routes) {
                if (route.method != method || route.segments.size != rest.size) continue
                if (route.segments.isEmpty() && parts.isNotEmpty()) continue // "/" only, not any unknown path
                val values = HashMap<String, String>()
                val ok = route.segments.indices.all { i ->
                    val seg = route.segments[i]
                    if (seg.startsWith("{")) { values[seg.trim('{', '}')] = rest[i]; true } else seg == rest[i]
                }
                if (ok) return route to values
            }
        }
        return null
    }

    private fun parse(exchange: HttpExchange): Req {
        val params = LinkedHashMap<String, String>()
        val files = HashMap<String, ByteArray>()
        var json: JsonObject? = null
        exchange.requestURI.rawQuery?.let { params.putAll(formDecode(it)) }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            body.isEmpty() -> {}
            type.startsWith("application/x-www-form-urlencoded") -> params.putAll(formDecode(String(body, UTF_8)))
            type.startsWith("multipart/") -> multipart(body, type.substringAfter("boundary=").trim('"'), params, files)
            else -> {
                val element: JsonElement? = try { JsonParser.parseString(String(body, UTF_8)) } catch (e: Exception) { null }
                if (element != null && element.isJsonObject) {
                    json = element.asJsonObject
                    for ((k, v) in json!!.entrySet()) if (v.isJsonPrimitive) params[k] = v.asString
                }
            }
        }
        return Req(exchange.requestMethod, exchange.requestURI.rawPath, exchange.requestHeaders, params, json, files,
            exchange.remoteAddress.address.hostAddress)
    }

    private fun formDecode(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
        // ISO-8859-1 maps every byte to one char, so file parts survive the round trip.
        val text = String(body, ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            if (head.contains("filename=")) files[name] = content.toByteArray(ISO_8859_1)
            else params[name] = String(content.toByteArray(ISO_8859_1), UTF_8)
        }
    }

    internal fun json(value: Any?, status: Int = 200) = Resp(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray(UTF_8))

    internal fun text(status: Int, value: String, type: String = "text/plain; charset=utf-8") = Resp(status, type, value.toByteArray(UTF_8))
}

/** A JSON object with the null values left out, as the server's replies leave out absent keys. */
fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs.filter { it.second != null }.toTypedArray())

fun main(args: Array<String>) {
    val backend = Backend(args.firstOrNull()?.toIntOrNull() ?: 8787).start()
    println("Backend stand-in on ${backend.baseUrl}")
    println("Set Prefs BASE_URL, SCHEDULE_URL, the geo base URL and IP_URL to ${backend.baseUrl}")
    println("Control: GET _control/state, GET _control/otp?phone=, POST _control/driver?name=&car_type=&lat=&lng=,")
    println("         POST _control/ride/{id}?state=accepted|arrived|started|ended|rejected|no_drivers[&driver_id=],")
    println("         POST _control/pay/{session}, POST _control/promo?code=&percent=&max=, POST _control/miles?phone=&amount=,")
    println("         GET _control/pushes?phone=")
}
