/*
 * Stand-in (stubs/): the schedule-ride API (ScheduleRideApiInterface) and the calling-token API
 * (InAppCallingApiInterface) of the backend stand-in. Scheduled rides are kept per customer, who
 * is known by the Bearer access token; pickup times are read and written in the device's local
 * time, as the app formats them.
 */
package backend

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val LOCAL_OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

/** Scheduling closes this long before pickup; cancelling later than this costs the schedule fee. */
const val SCHEDULE_MIN_LEAD_MINUTES = 30L

/** Reads a pickup time in the forms the app may send: ISO with or without offset, "yyyy-MM-dd HH:mm[:ss]" or epoch millis. */
fun parsePickup(s: String?): LocalDateTime? {
    val t = s?.trim().orEmpty()
    if (t.isEmpty()) return null
    t.toLongOrNull()?.let { return LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }
    // A trailing 'Z' is read as local time, the way the app writes and reads these times.
    val attempts = listOf<(String) -> LocalDateTime>(
        { LocalDateTime.parse(it.removeSuffix("Z")) },
        { LocalDateTime.ofInstant(OffsetDateTime.parse(it).toInstant(), ZoneId.systemDefault()) },
        { LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) },
        { LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) }
    )
    for (attempt in attempts) try { return attempt(t) } catch (e: Exception) { }
    return null
}

private fun Backend.scheduleJson(s: ScheduledRide) = obj(
    "id" to s.id, "customerId" to s.user.id, "status" to s.status, "localPickupAt" to LOCAL_OUT.format(s.pickupAt),
    "createdAt" to LOCAL_OUT.format(s.createdAt), "updatedAt" to LOCAL_OUT.format(s.updatedAt),
    "deletedAt" to s.deletedAt?.let { LOCAL_OUT.format(it) }, "payload" to s.payload, "flag" to Flags.ACTION_COMPLETE
)

private fun Backend.problem(status: Int, title: String, message: String) = json(obj("title" to title, "message" to message, "error" to message), status)

private fun Backend.scheduleUser(r: Req): User? = store.userByToken(r.token())

internal fun Backend.scheduleRoutes() {
    route("POST", "schedule-rides") { r, _ ->
        val u = scheduleUser(r) ?: return@route problem(401, "Signed out", SESSION_EXPIRED)
        val at = parsePickup(r.p("pickupAt")) ?: return@route problem(400, "Pickup time", "Choose a pickup time")
        val payload = r.json?.getAsJsonObject("payload")
        when {
            payload == null -> problem(400, "Trip details", "The trip details are missing")
            at.isBefore(LocalDateTime.now().plusMinutes(SCHEDULE_MIN_LEAD_MINUTES)) ->
                problem(400, "Pickup time", "Schedule a ride at least $SCHEDULE_MIN_LEAD_MINUTES minutes ahead")
            store.schedules.values.count { it.user === u && it.status == "pending" } >= SCHEDULE_LIMIT ->
                problem(409, "Too many scheduled rides", "You can have $SCHEDULE_LIMIT scheduled rides at a time")
            (r.i("already_scheduled") ?: 0) == 0 && store.schedules.values.any {
                it.user === u && it.status == "pending" && Math.abs(java.time.Duration.between(it.pickupAt, at).toMinutes()) < 60
            } -> problem(409, "Ride already scheduled", "You have another ride scheduled within an hour of this time")
            else -> {
                val s = ScheduledRide(store.id(), u, at, payload)
                store.schedules[s.id] = s
                json(scheduleJson(s) + ("message" to "Ride scheduled"), 201)
            }
        }
    }
    route("PUT", "schedule-rides/{id}") { r, v ->
        val u = scheduleUser(r) ?: return@route problem(401, "Signed out", SESSION_EXPIRED)
        val s = store.schedules[v.getValue("id").toIntOrNull()]?.takeIf { it.user === u && it.status == "pending" }
            ?: return@route problem(404, "Scheduled ride", "No such scheduled ride")
        val at = parsePickup(r.p("pickupAt")) ?: return@route problem(400, "Pickup time", "Choose a pickup time")
        if (at.isBefore(LocalDateTime.now().plusMinutes(SCHEDULE_MIN_LEAD_MINUTES)))
            return@route problem(400, "Pickup time", "Schedule a ride at least $SCHEDULE_MIN_LEAD_MINUTES minutes ahead")
        s.pickupAt = at
        r.p("status")?.takeIf { it.isNotBlank() }?.let { s.status = it.lowercase() }
        s.updatedAt = LocalDateTime.now()
        json(scheduleJson(s) + ("message" to "Pickup time changed"))
    }
    route("GET", "schedule-rides") { r, _ ->
        val u = scheduleUser(r) ?: return@route problem(401, "Signed out", SESSION_EXPIRED)
        val limit = r.i("limit")?.takeIf { it > 0 } ?: 10
        val all = store.schedules.values.filter { it.user === u && it.status == "pending" }.sortedBy { it.pickupAt }
        val start = r.p("cursor")?.toIntOrNull()?.let { c -> all.indexOfFirst { it.id == c } + 1 } ?: 0
        val page = all.drop(start).take(limit)
        json(obj("data" to page.map { scheduleJson(it) }, "cursor" to obj(
            "afterCursor" to if (start + limit < all.size) page.lastOrNull()?.id?.toString() else null,
            "beforeCursor" to if (start > 0) all[start - 1].id.toString() else null)))
    }
    route("DELETE", "schedule-rides/{id}") { r, v ->
        val u = scheduleUser(r) ?: return@route problem(401, "Signed out", SESSION_EXPIRED)
        val s = store.schedules[v.getValue("id").toIntOrNull()]?.takeIf { it.user === u && it.status == "pending" }
            ?: return@route problem(404, "Scheduled ride", "No such scheduled ride")
        val late = s.pickupAt.isBefore(LocalDateTime.now().plusMinutes(SCHEDULE_MIN_LEAD_MINUTES))
        if (late && r.p("isForce") != "true")
            return@route problem(409, "Cancellation fee", "Cancelling this close to pickup costs ${SCHEDULE_CHARGE.toInt()}. Cancel anyway?")
        if (late) u.wallet -= SCHEDULE_CHARGE
        s.status = "cancelled"
        s.deletedAt = LocalDateTime.now()
        json(scheduleJson(s) + ("message" to "Scheduled ride cancelled"))
    }

    // ---------------- calling token ----------------
    route("POST", "webrtc/1/token") { r, _ ->
        val identity = r.p("identity")?.takeIf { it.isNotBlank() } ?: return@route problem(400, "Identity", "identity is required")
        val ttl = (r.i("timeToLive") ?: 3600).toLong()
        json(obj("token" to newToken() + newToken(), "identity" to identity,
            "expirationTime" to Instant.now().plusSeconds(ttl).toString()))
    }
}
