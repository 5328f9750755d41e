/*
 * Stand-in (stubs/): the geo API of the backend stand-in (GeoApiInterface). Places, place details,
 * directions, distances and reverse geocoding are computed from the small place list below and
 * from the coordinates sent. Distances are straight lines; a route is the straight line cut into
 * points ([lat, lng] each) and timed at an average city speed.
 */
package backend

import java.util.UUID

class Place(val id: String, val name: String, val area: String, val lat: Double, val lng: Double, val hub: Boolean = false) {
    val address: String get() = "$name, $area"
}

/** The place list shipped with the stand-in: landmarks of one city, a few of them parcel hubs. */
val PLACES = listOf(
    Place("p1", "Shahjalal International Airport", "Kurmitola, Dhaka", 23.8433, 90.3978),
    Place("p2", "Gulshan 1 Circle", "Gulshan, Dhaka", 23.7806, 90.4163, hub = true),
    Place("p3", "Gulshan 2 Circle", "Gulshan, Dhaka", 23.7940, 90.4146),
    Place("p4", "Banani Road 11", "Banani, Dhaka", 23.7937, 90.4042),
    Place("p5", "Bashundhara City", "Panthapath, Dhaka", 23.7509, 90.3902),
    Place("p6", "Farmgate", "Tejgaon, Dhaka", 23.7577, 90.3896, hub = true),
    Place("p7", "Dhanmondi 27", "Dhanmondi, Dhaka", 23.7561, 90.3742),
    Place("p8", "Mirpur 10 Circle", "Mirpur, Dhaka", 23.8069, 90.3687, hub = true),
    Place("p9", "Uttara Sector 7", "Uttara, Dhaka", 23.8728, 90.3984),
    Place("p10", "Motijheel Shapla Chattar", "Motijheel, Dhaka", 23.7330, 90.4172, hub = true),
    Place("p11", "Dhaka University", "Shahbag, Dhaka", 23.7340, 90.3928),
    Place("p12", "Kamalapur Railway Station", "Kamalapur, Dhaka", 23.7323, 90.4260),
    Place("p13", "Mohakhali Bus Terminal", "Mohakhali, Dhaka", 23.7776, 90.4048),
    Place("p14", "Badda Link Road", "Badda, Dhaka", 23.7806, 90.4260),
    Place("p15", "Jamuna Future Park", "Kuril, Dhaka", 23.8133, 90.4242)
)

/** Average city speed used for every duration, in km/h. */
const val CITY_SPEED_KMH = 20.0

/** Parses "lat,lng" as the app writes it in paths (a space after the comma allowed). */
fun parseLatLng(s: String): Pair<Double, Double> {
    val parts = s.split(',').map { it.trim().toDouble() }
    require(parts.size >= 2) { "expected lat,lng but got $s" }
    return parts[0] to parts[1]
}

fun nearestPlace(lat: Double, lng: Double): Place = PLACES.minByOrNull { distanceKm(lat, lng, it.lat, it.lng) }!!

/** Seconds to drive [km] at the city speed. */
fun driveSeconds(km: Double): Int = Math.round(km / CITY_SPEED_KMH * 3600).toInt()

internal fun Backend.geoRoutes() {
    // Registered before the place-details pattern, which has as many segments.
    route("GET", "places/cached/log") { r, _ ->
        val user = store.userByToken(r.token()) ?: store.users[r.i("user_id")]
        val lat = r.d("lat")
        val lng = r.d("lng")
        if (user == null || lat == null || lng == null) return@route json(obj("message" to "Unknown user or location"), 400)
        val address = r.p("address").orEmpty().trim()
        user.cachedPlaces.removeAll { it.name.equals(address, ignoreCase = true) }
        user.cachedPlaces.add(0, Place("c" + store.id(), address, nearestPlace(lat, lng).area, lat, lng))
        json(obj("flag" to 143, "message" to "Place logged"))
    }
    route("GET", "places") { r, _ -> json(obj("predictions" to matches(r).map { prediction(it) })) }
    route("GET", "places/search") { r, _ ->
        json(obj("candidates" to matches(r).map { prediction(it) }, "session_id" to store.id()))
    }
    route("GET", "places/{service}/{place_id}") { r, v -> placeDetails(r, v) }
    route("GET", "directions/{start}/{end}") { _, v -> directions(v.getValue("start"), v.getValue("end")) }
    route("GET", "distances/{start}/{end}") { _, v ->
        val (aLat, aLng) = parseLatLng(v.getValue("start"))
        val (bLat, bLng) = parseLatLng(v.getValue("end"))
        val km = distanceKm(aLat, aLng, bLat, bLng)
        json(obj("distance" to obj(
            "origin" to obj("name" to nearestPlace(aLat, aLng).address, "location" to listOf(aLat, aLng)),
            "destination" to obj("name" to nearestPlace(bLat, bLng).address, "location" to listOf(bLat, bLng)),
            "distance" to Math.round(km * 1000).toDouble(),
            "duration" to driveSeconds(km),
            // No traffic feed here: a negative value tells the app to use the plain duration.
            "duration_in_traffic" to -1
        )))
    }
    route("GET", "geocode") { r, _ ->
        val lat = r.d("lat") ?: throw IllegalArgumentException("lat missing")
        val lng = r.d("lng") ?: throw IllegalArgumentException("lng missing")
        val place = nearestPlace(lat, lng)
        val km = distanceKm(lat, lng, place.lat, place.lng)
        val short = if (km < 0.3) place.name else "Near ${place.name}"
        json(obj("result" to obj("formatted_address" to "$short, ${place.area}", "short_address" to short), "source" to "places"))
    }
}

/** The user's own logged places first, then the shipped ones, each matching every word of the query, nearest first. */
private fun Backend.matches(r: Req): List<Place> {
    val words = r.p("query").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
    val lat = r.d("lat") ?: 0.0
    val lng = r.d("lng") ?: 0.0
    val user = store.userByToken(r.token()) ?: store.users[r.i("user_id")]
    val all = (user?.cachedPlaces ?: emptyList<Place>()) + PLACES
    return all.filter { p -> words.all { p.address.lowercase().contains(it) } }
        .sortedBy { if (lat == 0.0 && lng == 0.0) 0.0 else distanceKm(lat, lng, it.lat, it.lng) }
        .take(10)
}

private fun prediction(p: Place) = obj(
    "provider_type" to if (p.id.startsWith("c")) "cached" else "local",
    "provider_id" to p.id,
    "place_id" to p.id,
    "terms" to obj("description" to p.address, "main_text" to p.name, "secondary_text" to p.area),
    "location" to listOf(p.lat, p.lng)
)

private fun Backend.placeDetails(r: Req, v: Map<String, String>): Resp {
    val id = v.getValue("place_id")
    val cached = store.users.values.flatMap { it.cachedPlaces }
    val place = (PLACES + cached).firstOrNull { it.id == id }
        ?: return json(obj("message" to "No place with id $id"), 404)
    return json(obj("result" to obj(
        "provider_type" to v.getValue("service"), "provider_id" to place.id, "place_id" to place.id,
        "location" to listOf(place.lat, place.lng)
    )))
}

private fun Backend.directions(start: String, end: String): Resp {
    val (aLat, aLng) = parseLatLng(start)
    val (bLat, bLng) = parseLatLng(end)
    val km = distanceKm(aLat, aLng, bLat, bLng)
    val steps = maxOf(1, minOf(20, (km * 2).toInt()))
    val line = (0..steps).map { i -> listOf(aLat + (bLat - aLat) * i / steps, aLng + (bLng - aLng) * i / steps) }
    val seconds = driveSeconds(km).toDouble()
    return json(obj("direction" to obj("routes" to listOf(obj(
        "uuid" to UUID.randomUUID().toString(),
        "summary" to "${nearestPlace(aLat, aLng).name} to ${nearestPlace(bLat, bLng).name}",
        "line" to line,
        "legs" to listOf(obj("duration" to seconds, "duration_in_traffic" to seconds))
    )))))
}
