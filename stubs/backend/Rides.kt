/*
 * Stand-in (stubs/): the REST API of the backend stand-in, part two: fares, nearby drivers, ride
 * requests, the ride's state as the app polls it, cancelling, rating, tips and paying at the end.
 * A ride moves on only through dispatch(), which the control calls of Backend.kt reach; each move
 * also queues the push message a real server would send (Backend.pushesFor).
 */
package backend

import java.time.Instant
import java.time.LocalDateTime
import kotlin.math.abs

const val SCHEDULE_LIMIT = 3

/** Drivers farther than this from the pickup are not offered. */
const val NEARBY_KM = 5.0

/** Kilograms of CO2 a shared ride saves per kilometre, as the ride-end summary reports it. */
const val CO2_PER_KM = 0.1

internal fun rideMinutes(r: Ride): Double {
    if (r.startedAt == 0L) return 0.0
    val end = if (r.endedAt > 0) r.endedAt else System.currentTimeMillis()
    return Math.round((end - r.startedAt) / 6000.0) / 10.0
}

/** The user's default promo when it applies to [carType], else null. */
private fun promoFor(u: User, carType: Int): UserPromo? =
    u.promos.firstOrNull { it.isDefault == 1 && !it.used && (it.promo.carType == null || it.promo.carType == carType) }

private fun discountOf(p: UserPromo?, fare: Double): Double =
    if (p == null) 0.0 else Math.round(minOf(fare * p.promo.percent / 100, p.promo.maxDiscount)).toDouble()

internal fun Backend.status(u: User): Map<String, Any?> {
    val ride = store.activeRide(u) ?: return obj("flag" to Flags.ENGAGEMENT_DATA, "last_engagement_info" to emptyList<Any>())
    val where = arrayOf(
        "car_type" to ride.carType, "service_type" to ride.serviceType.toString(), "session_id" to ride.sessionId.toString(),
        "pickup_lat" to ride.pickupLat, "pickup_lng" to ride.pickupLng, "pickup_address" to ride.pickupAddress,
        "destination_address" to ride.dropAddress, "destination_lat" to ride.dropLat, "destination_lng" to ride.dropLng
    )
    if (ride.state == RideState.ASSIGNING) return obj("flag" to Flags.ASSIGNING_DRIVERS, *where)
    val d = ride.driver!!
    return obj("flag" to Flags.ENGAGEMENT_DATA, *where, "last_engagement_info" to listOf(obj(
        "engagement_id" to ride.id, "session_id" to ride.sessionId, "status" to if (ride.state == RideState.STARTED) 2 else 1,
        "is_arrived" to if (ride.state == RideState.ARRIVED) 1 else 0, "accept_time" to Instant.ofEpochMilli(ride.acceptedAt).toString(),
        "arrival_time" to driveSeconds(distanceKm(d.lat, d.lng, ride.pickupLat, ride.pickupLng)) / 60.0,
        "driver_id" to d.id, "user_name" to d.name, "phone_no" to d.phone, "rating" to d.rating, "user_image" to icon("driver_${d.id}"),
        "current_location_latitude" to d.lat, "current_location_longitude" to d.lng, "driver_car_direction_angle" to d.bearing,
        "car_name" to service(d.carType).name, "car_type" to ride.carType, "driver_car_no" to d.carNo,
        "driver_car_image" to icon("car_${d.carType}"), "map_image_url" to icon("map_${d.carType}"),
        "estimated_fare" to ride.estimatedFare.toString(), "free_ride" to 0, "is_payment_successful" to ride.paid,
        "payment_method" to ride.paymentMethod, "service_type" to ride.serviceType,
        "pickup_latitude" to ride.pickupLat, "pickup_longitude" to ride.pickupLng, "pickup_location_address" to ride.pickupAddress,
        "manual_destination_latitude" to ride.dropLat, "manual_destination_longitude" to ride.dropLng,
        "manual_destination_address" to ride.dropAddress, "wait_time" to 0, "wait_time_started" to 0,
        "schedule_ride_id" to (ride.scheduleId ?: -1), "schedule_ride_time" to "-1", "appCallingEnabled" to true, "ride_otp" to ride.otp
    )))
}

internal fun Backend.lastRide(r: Ride) = obj(
    "engagement_id" to r.id, "status" to 1, "service_type" to r.serviceType, "car_type" to r.carType,
    "payment_method" to r.paymentMethod, "fare" to r.fare, "discount" to r.discount, "paid_by_customer" to r.due,
    "distance_travelled" to r.distanceKm, "total_ride_time" to rideMinutes(r), "wait_time" to 0.0, "wallet_paid" to 0.0,
    "co2_saved" to r.distanceKm * CO2_PER_KM, "fare_factor" to 1.0, "is_payment_successful" to r.paid, "penalty_charge" to 0.0,
    "booking_fee" to 0.0, "clean_care_charge" to 0.0, "automatic_payment" to 0, "defaulter_flag" to 0, "hybrid_payment" to 0,
    "promo_code" to r.promoCode, "driver_info" to r.driver?.let {
        obj("id" to it.id, "name" to it.name, "user_image" to icon("driver_${it.id}"), "driver_rating" to it.rating.toInt())
    }
)

private fun Backend.acceptedInfo(r: Ride) = obj(
    "engagement_id" to r.id, "session_id" to r.sessionId, "car_type" to r.carType, "service_type" to r.serviceType, "ride_type" to 0,
    "ride_time" to rideMinutes(r), "wait_time" to 0.0, "start_ride_otp" to r.otp,
    "schedule_ride_id" to (r.scheduleId ?: -1), "schedule_ride_time" to "-1",
    "pickup" to obj("address" to r.pickupAddress, "lat" to r.pickupLat, "long" to r.pickupLng),
    "destination" to obj("address" to r.dropAddress, "lat" to r.dropLat, "long" to r.dropLng),
    "driver" to r.driver?.let { d ->
        obj("id" to d.id, "name" to d.name, "phone" to d.phone, "rating" to d.rating, "img_url" to icon("driver_${d.id}"),
            "current_lat" to d.lat, "current_lng" to d.lng, "appCallingEnabled" to true,
            "vehicle_info" to obj("name" to service(d.carType).name, "number" to d.carNo, "map_vehicle_img" to icon("map_${d.carType}")))
    },
    "payment" to obj("estimated_fare" to r.estimatedFare, "ride_fare" to r.fare, "discount" to r.discount, "tip" to r.tip,
        "fare_factor" to 1.0, "is_payment_successful" to r.paid, "is_promo_applied" to if (r.promoCode != null) 1 else 0,
        "payment_method" to r.paymentMethod, "penalty_charge" to r.cancelFee, "wallet_paid" to 0.0)
)

private fun Backend.push(u: User, payload: Map<String, Any?>) {
    u.pushes.add(mapOf("flag" to payload["flag"].toString(), "message" to gson.toJson(payload)))
}

/** Moves a ride on as its driver (another machine) would; see Backend.advanceRide. */
internal fun Backend.dispatch(ride: Ride, state: String, driverId: Int?) {
    fun need(vararg from: RideState) = check(ride.state in from) { "ride ${ride.id} is ${ride.state}, it can't become $state" }
    val u = ride.user
    val base = arrayOf("engagement_id" to ride.id, "session_id" to ride.sessionId)
    when (state) {
        "accepted" -> {
            need(RideState.ASSIGNING)
            val driver = (if (driverId != null) store.drivers[driverId] ?: throw IllegalArgumentException("no driver $driverId")
            else ride.chosenDriver ?: store.drivers.values.filter { it.busyWith == null && it.carType == ride.carType }
                .minByOrNull { distanceKm(it.lat, it.lng, ride.pickupLat, ride.pickupLng) })
                ?: throw IllegalStateException("no free driver with car type ${ride.carType}; add one with addDriver")
            check(driver.busyWith == null) { "driver ${driver.id} is busy with ride ${driver.busyWith}" }
            driver.busyWith = ride.id
            ride.driver = driver
            ride.acceptedAt = System.currentTimeMillis()
            ride.state = RideState.ACCEPTED
            push(u, obj("flag" to 5, *base, "noti_key" to ride.notiKey, "message" to "${driver.name} accepted your request"))
        }
        "arrived" -> {
            need(RideState.ACCEPTED)
            ride.driver!!.lat = ride.pickupLat
            ride.driver!!.lng = ride.pickupLng
            ride.state = RideState.ARRIVED
            push(u, obj("flag" to 1001, *base, "estimated_fare" to ride.estimatedFare.toString(), "message" to "${ride.driver!!.name} has arrived"))
        }
        "started" -> {
            need(RideState.ACCEPTED, RideState.ARRIVED)
            ride.startedAt = System.currentTimeMillis()
            ride.state = RideState.STARTED
            push(u, obj("flag" to 3, *base, "message" to "Your ride has started"))
        }
        "ended" -> {
            need(RideState.STARTED)
            val d = ride.driver!!
            ride.endedAt = System.currentTimeMillis()
            ride.distanceKm = Math.round(distanceKm(ride.pickupLat, ride.pickupLng, ride.dropLat, ride.dropLng) * 100) / 100.0
            ride.fare = service(ride.carType).fare(ride.distanceKm, rideMinutes(ride))
            val promo = promoFor(u, ride.carType)
            if (promo != null) {
                ride.discount = discountOf(promo, ride.fare)
                ride.promoCode = promo.promo.code
                promo.used = true
            } else if (referralDue(u)) {
                ride.discount = minOf(ride.fare, REFERRAL_DISCOUNT)
                ride.promoCode = "REFERRAL"
            }
            d.lat = ride.dropLat
            d.lng = ride.dropLng
            d.busyWith = null
            ride.state = RideState.ENDED
            push(u, obj("flag" to 4, *base, "fare" to ride.fare, "discount" to ride.discount, "penalty_charge" to 0.0,
                "distance_travelled" to ride.distanceKm, "wait_time" to "0", "total_engagement_time" to rideMinutes(ride).toString(),
                "co2_saved" to ride.distanceKm * CO2_PER_KM, "fare_factor" to 1.0,
                // The ride's method as the app codes it: a request without one (-1 here) is cash, "0".
                "payment_method" to (if (ride.paymentMethod == -1) 0 else ride.paymentMethod).toString(),
                "booking_fee" to "0", "is_payment_successful" to ride.paid, "automatic_payment" to 0,
                "promo" to (ride.promoCode ?: ""), "message" to "You have reached your destination"))
        }
        "rejected" -> {
            need(RideState.ACCEPTED, RideState.ARRIVED)
            ride.driver?.busyWith = null
            ride.driver = null
            ride.state = RideState.ASSIGNING
            push(u, obj("flag" to 7, *base, "message" to "Your driver could not make it; looking for another driver"))
        }
        "no_drivers" -> {
            need(RideState.ASSIGNING)
            ride.state = RideState.NO_DRIVERS
            push(u, obj("flag" to 8, *base, "message" to "No drivers are available right now"))
        }
        else -> throw IllegalArgumentException("unknown ride state $state")
    }
}

internal fun Backend.rideRoutes() {
    authed("POST", "get_all_services") { r, u, _ ->
        val aLat = r.d("pickup_latitude")
        val aLng = r.d("pickup_longitude")
        val bLat = r.d("destination_latitude")
        val bLng = r.d("destination_longitude")
        if (aLat == null || aLng == null || bLat == null || bLng == null) return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "Pickup and destination are needed"))
        val km = Math.round(distanceKm(aLat, aLng, bLat, bLng) * 100) / 100.0
        val minutes = Math.round(driveSeconds(km) / 60.0).toDouble()
        val fixed = r.p("fixed_service_type")?.toIntOrNull() ?: 1
        val scheduled = !r.p("schedule_time").isNullOrBlank()
        val steps = maxOf(1, minOf(20, (km * 2).toInt()))
        json(obj("flag" to Flags.ACTION_COMPLETE, "uuid" to newToken(),
            "polyine" to (0..steps).map { listOf(aLat + (bLat - aLat) * it / steps, aLng + (bLng - aLng) * it / steps) },
            "fare_estimate" to SERVICES.filter { it.serviceType == fixed }.map { s ->
                val fare = s.fare(km, minutes)
                val promo = promoFor(u, s.carType)
                val discount = discountOf(promo, fare)
                val near = store.drivers.values.count { it.busyWith == null && it.carType == s.carType && distanceKm(it.lat, it.lng, aLat, aLng) <= NEARBY_KM }
                obj("car_type" to s.carType.toString(), "service_type" to s.serviceType.toString(), "service_name" to s.name,
                    "service_image" to icon("car_${s.carType}"), "service_support_image" to icon("support_${s.carType}"),
                    "service_description" to s.description, "passenger_count" to s.persons.toString(), "distance" to km,
                    "estimated_time" to minutes, "ride_estimate_time" to minutes, "estimated_fare" to fare,
                    "discounted_fare" to (fare - discount).takeIf { discount > 0 }?.toString(), "promo_discount" to discount, "promo_code" to promo?.promo?.code,
                    "pgw_discount" to 0.0, "discount" to discount, "base_fare" to s.baseFare, "per_km" to s.perKm, "per_minute" to s.perMin,
                    "minimum_fare" to s.minFare, "cancellation_fee" to s.cancelFee, "is_connect" to if (near > 0) 1 else 0,
                    "fare_factor" to "1.0", "surchargeAmount" to 0.0, "schedulable" to if (s.serviceType == 1) 1 else 0,
                    "schedule_charge" to if (scheduled) SCHEDULE_CHARGE else 0.0, "hide" to 0, "req_type" to 0)
            }))
    }
    route("GET", "find_a_driver") { r, _ ->
        if (store.userByToken(r.token()) == null) return@route expired()
        val lat = r.d("latitude") ?: 0.0
        val lng = r.d("longitude") ?: 0.0
        val carType = r.i("car_type")
        val free = store.drivers.values.filter { it.busyWith == null && distanceKm(it.lat, it.lng, lat, lng) <= NEARBY_KM }
            .sortedBy { distanceKm(it.lat, it.lng, lat, lng) }
        val mine = free.filter { carType == null || it.carType == carType }
        json(obj("flag" to Flags.ACTION_COMPLETE, "url" to icon("map_${carType ?: 1}"), "fare_factor" to 1.0,
            "carMemo" to free.groupBy { it.carType.toString() }.mapValues { (_, list) -> list.map { d ->
                obj("user_id" to d.id.toString(), "user_name" to d.name, "latitude" to d.lat, "longitude" to d.lng,
                    "user_image" to icon("driver_${d.id}"), "driver_car_image" to icon("car_${d.carType}"), "phone_no" to d.phone,
                    "rating" to d.rating, "driver_car_no" to d.carNo, "car_name" to service(d.carType).name,
                    "car_type" to d.carType, "driver_car_direction_angle" to d.bearing)
            } },
            "data" to mine.map { obj("driver_id" to it.id, "estimate_time" to driveSeconds(distanceKm(it.lat, it.lng, lat, lng)) / 60.0) }))
    }
    route("POST", "multiple_discount_check_v2") { r, _ ->
        val u = store.userByToken(r.token())
        val choices = u?.promos?.filter { !it.used }?.map {
            obj("type" to it.promo.code, "title" to "${it.promo.percent.toInt()}% off", "body" to "Up to ${it.promo.maxDiscount.toInt()} off with ${it.promo.code}")
        } ?: emptyList()
        done("data" to obj("referral_check" to (u != null && referralDue(u)), "promo_campaigns" to listOf(obj("info" to choices))))
    }
    authed("POST", "payment_method_discount") { _, _, _ -> done("data" to emptyList<Any>()) }
    authed("POST", "app_settings/fare_expiry_time") { _, _, _ ->
        done("data" to listOf(obj("expiry_time" to FARE_VALID_MINUTES, "title" to "Fare expired",
            "message_to_show" to "Fares are valid for $FARE_VALID_MINUTES minutes. Check the new fare before you request.")))
    }
    for (path in listOf("request_ride", "request_ride_choose_your_driver")) authed("POST", path) { r, u, _ -> requestRide(r, u) }
    authed("POST", "cancel_the_request") { r, u, _ ->
        val ride = store.rides.values.lastOrNull { it.user === u && it.sessionId.toString() == r.p("session_id") }
            ?: store.activeRide(u) ?: return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "There is no request to cancel"))
        when (ride.state) {
            RideState.ASSIGNING, RideState.NO_DRIVERS -> { ride.state = RideState.CANCELLED; json(obj("flag" to 112, "log" to "Request cancelled")) }
            // 107: already accepted; the app then follows the ride through this notification key.
            RideState.ACCEPTED, RideState.ARRIVED -> json(obj("flag" to 107, "error" to "${ride.driver!!.name} has already accepted your request", "noti_key" to ride.notiKey))
            else -> json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "This ride can no longer be cancelled"))
        }
    }
    authed("POST", "cancel_the_ride_by_customer") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u }
            ?: return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "No such ride"))
        if (ride.state != RideState.ACCEPTED && ride.state != RideState.ARRIVED) return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "This ride can no longer be cancelled"))
        val driver = ride.driver!!
        driver.busyWith = null
        ride.cancelReason = r.p("reason")
        if (r.i("another_ride") == 1) {
            // The customer wants another driver: the request goes back to searching.
            ride.driver = null
            ride.state = RideState.ASSIGNING
            return@authed json(obj("flag" to 501, "message" to "Looking for another driver", "engagement_id" to ride.id.toString()))
        }
        ride.cancelFee = if (ride.state == RideState.ARRIVED) service(ride.carType).cancelFee else 0.0
        ride.state = RideState.CANCELLED
        ride.endedAt = System.currentTimeMillis()
        json(obj("flag" to Flags.ACTION_COMPLETE, "message" to "Ride cancelled", "fare" to ride.cancelFee, "to_pay" to ride.cancelFee,
            "discount" to 0.0, "distance_travelled" to 0.0, "wait_time" to 0.0, "ride_time" to 0.0, "penalty_charge" to 0.0,
            "engagement_id" to ride.id.toString(), "is_payment_successful" to ride.paid, "status" to 0,
            "payment_method" to ride.paymentMethod, "car_type" to ride.carType, "log" to "Cancelled by customer"))
    }
    route("POST", "http_notification") { r, _ ->
        val u = store.userByToken(r.header("Access-Token") ?: r.token()) ?: return@route expired()
        val ride = store.rides.values.firstOrNull { it.user === u && it.notiKey == r.p("noti_key") }
            ?: return@route json(obj("flag" to Flags.SHOW_ERROR_MESSAGE))
        if (ride.driver == null) return@route json(obj("flag" to Flags.ASSIGNING_DRIVERS))
        json(obj("flag" to Flags.ACTION_COMPLETE, "ride_info" to acceptedInfo(ride), "driverTip" to driverTip(ride)))
    }
    authed("POST", "get_driver_current_location") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u && it.driver != null }
            ?: return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "No driver on this ride"))
        val d = ride.driver!!
        done("data" to listOf(obj("user_id" to d.id, "current_location_latitude" to d.lat, "current_location_longitude" to d.lng,
            "driver_car_direction_angle" to d.bearing, "manual_destination_latitude" to ride.dropLat,
            "manual_destination_longitude" to ride.dropLng, "manual_destination_address" to ride.dropAddress)))
    }
    authed("POST", "rate_the_driver") { r, u, _ ->
        val ride = endedRide(r, u) ?: return@authed failed("No finished ride to rate")
        val rating = r.i("given_rating")?.takeIf { it in 1..5 } ?: return@authed failed("Give 1 to 5 stars")
        val d = ride.driver!!
        d.rating = Math.round((d.rating * 9 + rating) / 10 * 10) / 10.0
        ride.rating = rating
        ride.feedbackDone = true
        done("message" to "Thanks for rating ${d.name}", "log" to "Rated", "is_favorite" to 0,
            "having_promo" to if (u.promos.any { !it.used }) 1 else 0)
    }
    authed("POST", "skip_rating_by_customer") { r, u, _ ->
        val ride = endedRide(r, u) ?: return@authed failed("No finished ride to rate")
        ride.feedbackDone = true
        done("message" to "Rating skipped", "having_promo" to if (u.promos.any { !it.used }) 1 else 0)
    }
    authed("POST", "report_ride") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u } ?: return@authed failed("No such ride")
        ride.report = (r.p("incident_type") ?: "") + ": " + (r.p("incident_description") ?: "")
        done("message" to "Thanks, we received your report about ride ${ride.id}")
    }
    authed("POST", "report_audio_record") { r, u, _ ->
        val bytes = r.files.values.firstOrNull() ?: return@authed failed("No recording attached")
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u }
        store.files["audio_" + (ride?.id ?: u.id) + "_" + store.id()] = bytes
        done("message" to "Recording received (${bytes.size} bytes)")
    }
    authed("POST", "provide_tip") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u }
        val amount = r.d("amount") ?: 0.0
        val min = (TIP["minTip"] as Int).toDouble()
        val max = (TIP["maxTip"] as Int).toDouble()
        when {
            ride == null || ride.state !in setOf(RideState.STARTED, RideState.ENDED) ->
                json(obj("flag" to 103, "title" to "Tip not possible", "error" to "You can tip only during or after a ride"))
            amount < min || amount > max -> json(obj("flag" to 102, "title" to "Tip amount", "error" to "A tip must be between ${min.toInt()} and ${max.toInt()}"))
            r.p("payment_method") == "2" && u.wallet < amount -> json(obj("flag" to 104, "title" to "Insufficient balance", "error" to "Your wallet has ${u.wallet}"))
            else -> {
                ride.tip += amount
                // From the wallet the tip is paid at once; otherwise it is added to what is owed.
                if (r.p("payment_method") == "2") { u.wallet -= amount; ride.paidAmount += amount }
                json(obj("flag" to Flags.ACTION_COMPLETE, "data" to ride.tip.toInt().toString(), "title" to "Thank you"))
            }
        }
    }
    authed("POST", "payment_on_ride_completion") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u } ?: return@authed json(obj("error" to "No such ride"))
        val error = payRide(u, ride, r.p("payment_method").orEmpty(), r.d("tip") ?: 0.0)
        if (error != null) json(obj("error" to error, "isPaymentSuccessful" to ride.paid))
        else json(obj("flag" to Flags.ACTION_COMPLETE, "isPaymentSuccessful" to ride.paid, "log" to "Payment received"))
    }
    authed("POST", "payment_of_parcel_v2") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u && it.serviceType == 4 } ?: return@authed failed("No such parcel")
        val error = payRide(u, ride, r.p("payment_method").orEmpty(), r.d("tip") ?: 0.0)
        if (error != null) failed(error, "data" to listOf(obj("isPaymentSuccessful" to ride.paid)))
        else done("message" to "Payment received", "data" to listOf(obj("isPaymentSuccessful" to ride.paid)))
    }
    authed("POST", "auto_cash_clear") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u } ?: return@authed failed("No such ride")
        // A pending online payment is switched to cash, paid to the driver.
        if (ride.paid == 0) ride.paymentMethod = -1
        done("message" to if (ride.paid == 1) "Paid" else "Pay ${ride.due} in cash", "data" to listOf(
            obj("engagement_id" to ride.id, "is_payment_successful" to ride.paid, "full_amount" to ride.due)))
    }
    route("GET", "_track/{key}") { _, v ->
        val ride = store.rides.values.firstOrNull { it.notiKey == v["key"] } ?: return@route text(404, "no such ride")
        json(obj("state" to ride.state.name, "pickup" to ride.pickupAddress, "destination" to ride.dropAddress,
            "driver" to ride.driver?.let { obj("name" to it.name, "car_no" to it.carNo, "lat" to it.lat, "lng" to it.lng) }))
    }
}

const val FARE_VALID_MINUTES = 5

/** Off the first ride of a customer who signed up with another customer's referral code. */
const val REFERRAL_DISCOUNT = 50.0

private fun Backend.referralDue(u: User) = u.referredBy != null && store.rides.values.none { it.user === u && it.state == RideState.ENDED }
const val SCHEDULE_CHARGE = 20.0

private fun Backend.endedRide(r: Req, u: User): Ride? =
    store.rides[r.i("engagement_id")]?.takeIf { it.user === u && it.state == RideState.ENDED } ?: store.unratedRide(u)

/**
 * Settles a ride with one of the methods paid in the app itself: "0" cash (paid to the driver),
 * "2" wallet (Miles), "3" business account, "8" paid by an admin. Online methods go through their
 * gateway pages. Returns an error text, or null when settled.
 */
private fun Backend.payRide(u: User, ride: Ride, method: String, tip: Double): String? {
    if (ride.state != RideState.ENDED && ride.cancelFee == 0.0) return "The ride has not ended yet"
    // The tip sent is the ride's whole tip, of which /provide_tip may have recorded some already.
    if (tip > ride.tip) ride.tip = tip
    val amount = ride.due
    when (method) {
        "0", "-1", "8" -> {}
        "2", "-2" -> { if (u.wallet < amount) return "Your wallet has ${u.wallet}, ${amount} is due"; u.wallet -= amount }
        "3" -> {
            val corp = u.corporate() ?: return "Add a business account first"
            if ((corp.balance ?: 0.0) < amount) return "Your business account has ${corp.balance}, ${amount} is due"
            corp.balance = (corp.balance ?: 0.0) - amount
        }
        else -> return "Pay with this method through its payment page"
    }
    ride.settle()
    return null
}

private fun Backend.requestRide(r: Req, u: User): Resp {
    store.activeRide(u)?.let { return json(obj("flag" to 400, "log" to "You already have a ride in progress", "engagement_id" to it.id.toString())) }
    val lat = r.d("latitude")
    val lng = r.d("longitude")
    val dLat = r.d("manual_destination_latitude")
    val dLng = r.d("manual_destination_longitude")
    if (lat == null || lng == null || dLat == null || dLng == null) return json(obj("flag" to 400, "log" to "Pickup and destination are needed"))
    val now = LocalDateTime.now()
    if ((r.i("already_scheduled") ?: 0) == 0 && store.schedules.values.any {
            it.user === u && it.status == "pending" && abs(java.time.Duration.between(now, it.pickupAt).toMinutes()) < 60
        }) return json(obj("flag" to 413, "log" to "You have a scheduled ride within an hour of now"))
    val ride = Ride(store.id(), store.id(), u)
    ride.pickupLat = lat
    ride.pickupLng = lng
    ride.pickupAddress = r.p("pickup_address")?.takeIf { it.isNotBlank() } ?: nearestPlace(lat, lng).address
    ride.dropLat = dLat
    ride.dropLng = dLng
    ride.dropAddress = r.p("manual_destination_address")?.takeIf { it.isNotBlank() } ?: nearestPlace(dLat, dLng).address
    ride.carType = r.i("car_type") ?: 1
    ride.serviceType = r.i("service_type") ?: service(ride.carType).serviceType
    ride.paymentMethod = r.i("payment_method") ?: -1
    val km = distanceKm(lat, lng, dLat, dLng)
    ride.estimatedFare = r.d("est_discounted_fare")?.takeIf { it > 0 } ?: service(ride.carType).fare(km, driveSeconds(km) / 60.0)
    if (ride.serviceType == 4) {
        if (r.p("receiver_name").isNullOrBlank() || phoneKey(r.p("receiver_phone")).length < 10)
            return json(obj("flag" to 400, "log" to "A parcel needs the receiver's name and phone number"))
        ride.parcel = listOf("receiver_name", "receiver_phone", "receiver_address", "parcel_type", "weight", "parcel_value", "additional_comments")
            .associateWith { r.p(it).orEmpty() }
    }
    // Choose your driver: the code is the number on a free nearby car of the requested type.
    r.p("otp")?.let { code ->
        ride.chosenDriver = store.drivers.values.firstOrNull { it.busyWith == null && it.carType == ride.carType && it.carNo.endsWith("-$code") &&
            distanceKm(it.lat, it.lng, lat, lng) <= NEARBY_KM } ?: return json(obj("flag" to 400, "log" to "No nearby driver has the number $code"))
    }
    store.rides[ride.id] = ride
    return json(obj("flag" to Flags.ASSIGNING_DRIVERS, "log" to "Looking for a driver near you", "session_id" to ride.sessionId,
        "engagement_id" to ride.id.toString(), "car_type" to ride.carType, "pickup_lat" to lat, "pickup_long" to lng))
}
