/*
 * Stand-in (stubs/): the REST API of the backend stand-in (RetrofitApiInterface), part one:
 * sign-up and log-in by phone, OTP and password, the session, profile, home screen data, help
 * pages, emergency contacts, promos, wallet and history. Rides are in Rides.kt, payments in
 * Payments.kt. Replies use the app's POJO keys and the flag codes its screens switch on.
 */
package backend

import com.vallabex.domain.common.ApiResponseFlags
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Flag codes of the replies: the app's own ApiResponseFlags, and the codes its observers compare as numbers. */
object Flags {
    val ACTION_COMPLETE = ApiResponseFlags.ACTION_COMPLETE.value
    val INVALID_ACCESS_TOKEN = ApiResponseFlags.INVALID_ACCESS_TOKEN.value
    val SHOW_ERROR_MESSAGE = ApiResponseFlags.SHOW_ERROR_MESSAGE.value
    val ASSIGNING_DRIVERS = ApiResponseFlags.ASSIGNING_DRIVERS.value
    val ENGAGEMENT_DATA = ApiResponseFlags.ENGAGEMENT_DATA.value
    val RIDE_ACCEPTED = ApiResponseFlags.RIDE_ACCEPTED.value
    val RIDE_STARTED = ApiResponseFlags.RIDE_STARTED.value
    val COMPLETE_INVENTORY = ApiResponseFlags.COMPLETE_INVENTORY.value
    const val NUMBER_REGISTERED = 202
    const val NUMBER_NEW = 203
    const val OTP_MATCHED = 205
    const val OTP_MISMATCHED = 206
    const val REGISTRATION_BLOCKED = 207
    const val REGISTERED = 208
}

const val SESSION_EXPIRED = "Your session has been expired."

/** Codes are valid this long, and at most OTP_LIMIT are sent to one number within it. */
const val OTP_LIFETIME_MS = 10 * 60 * 1000L
const val OTP_LIMIT = 5

/** The vehicle and service catalog shipped with the stand-in; fares are computed from its rates. */
class Service(
    val carType: Int, val serviceType: Int, val name: String, val baseFare: Double, val perKm: Double,
    val perMin: Double, val minFare: Double, val persons: Int, val cancelFee: Double, val description: String,
    val instructions: String? = null
) {
    fun fare(km: Double, minutes: Double): Double = Math.round(maxOf(minFare, baseFare + perKm * km + perMin * minutes)).toDouble()
}

val SERVICES = listOf(
    Service(1, 1, "Bike", 20.0, 12.0, 1.0, 40.0, 1, 20.0, "Quick rides for one"),
    Service(3, 1, "Car", 50.0, 25.0, 3.0, 120.0, 4, 50.0, "Everyday rides for up to four"),
    Service(4, 1, "Premier", 80.0, 35.0, 4.0, 200.0, 4, 80.0, "Roomier cars with top-rated drivers"),
    Service(5, 2, "Ambulance", 300.0, 40.0, 5.0, 500.0, 2, 0.0, "Patient transport with a trained attendant",
        "Tell the attendant about the patient's condition when the ambulance arrives."),
    Service(6, 4, "Parcel", 40.0, 15.0, 1.0, 60.0, 0, 20.0, "Send a parcel across the city")
)

fun service(carType: Int?): Service = SERVICES.firstOrNull { it.carType == carType } ?: SERVICES[0]

/** Tip settings of the stand-in, sent wherever the app reads driverTip. */
val TIP = obj("amountList" to listOf(20, 50, 100), "minTip" to 10, "maxTip" to 500, "isEnable" to true)

/** What the app reads as driverTip: [TIP], with the tip already given on [ride] as selectedTip. */
fun driverTip(ride: Ride?) = TIP + ("selectedTip" to ride?.tip?.toInt())

/** Help and information pages, by the section number the app asks for. */
val INFO_PAGES = mapOf(
    "0" to ("About us" to "A ride-hailing service: book rides, send parcels and pay in the app."),
    "1" to ("Frequently asked questions" to "To change your payment method, open Payments from the menu and pick another one."),
    "2" to ("Privacy policy" to "Your phone number, trips and payment methods are kept to provide the service."),
    "3" to ("Terms of service" to "Rides are charged at the fare shown when the ride ends. Cancelling after a driver has arrived may carry a fee."),
    "4" to ("Contact" to "Reach us through Help in the app.")
)

private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd")
/** How the history lists' booking time reads ("05 Mar, 2026, 04:30 PM"), the form the app parses. */
private val BOOKED = DateTimeFormatter.ofPattern("dd MMM, yyyy, hh:mm a", java.util.Locale.ENGLISH).withZone(java.time.ZoneId.systemDefault())

internal fun Backend.expired() = json(obj("flag" to Flags.INVALID_ACCESS_TOKEN, "error" to SESSION_EXPIRED, "status" to Flags.INVALID_ACCESS_TOKEN))

internal fun Backend.done(vararg extra: Pair<String, Any?>) = json(obj("flag" to Flags.ACTION_COMPLETE, *extra))

internal fun Backend.failed(error: String, vararg extra: Pair<String, Any?>) =
    json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to error, "message" to error, *extra))

/** A route that needs a known access token; an unknown one gets the session-expired reply. */
internal fun Backend.authed(method: String, path: String, handler: (Req, User, Map<String, String>) -> Resp) =
    route(method, path) { r, v -> store.userByToken(r.token())?.let { handler(r, it, v) } ?: expired() }

/** Issues a code for [phone], or null when too many were sent to it lately. */
internal fun Backend.issueOtp(phone: String, digits: Int): String? {
    val key = phoneKey(phone)
    val now = System.currentTimeMillis()
    val log = store.otpLog.getOrPut(key) { ArrayList() }
    log.removeAll { now - it > OTP_LIFETIME_MS }
    if (log.size >= OTP_LIMIT) return null
    log.add(now)
    val code = (1..digits).joinToString("") { RANDOM.nextInt(10).toString() }
    store.otps[key] = Otp(code, now)
    return code
}

/** True when [code] is the live code issued to [phone]; a matched code is used up. */
internal fun Backend.checkOtp(phone: String?, code: String?): Boolean {
    val key = phoneKey(phone)
    val otp = store.otps[key] ?: return false
    if (System.currentTimeMillis() - otp.issuedAt > OTP_LIFETIME_MS || otp.code != code?.trim()) return false
    store.otps.remove(key)
    store.verifiedPhones[key] = phone!!.trim() to System.currentTimeMillis()
    return true
}

private fun Backend.tooMany() = json(obj("title" to "Too many attempts",
    "message" to "Too many codes were sent to this number. Try again in ${OTP_LIFETIME_MS / 60000} minutes."), 429)

private fun Backend.recentlyVerified(phone: String?): Boolean =
    store.verifiedPhones[phoneKey(phone)]?.let { System.currentTimeMillis() - it.second < 3 * OTP_LIFETIME_MS } ?: false

internal fun User.corporate(): PayMethod? = methods.firstOrNull { it.flag == 0 }

internal fun Backend.userData(u: User) = obj(
    "access_token" to u.token, "user_id" to u.id, "user_name" to u.name, "phone_no" to u.phone,
    "user_email" to u.email, "email_verified" to u.emailVerified, "referral_code" to u.referralCode,
    "wallet_amount" to u.wallet, "loyalty_points" to u.loyaltyPoints.toDouble(), "user_image" to u.image,
    "gender" to u.gender.toString(), "can_schedule" to 1, "scheduling_limit" to SCHEDULE_LIMIT, "is_available" to 1,
    "having_promo" to if (u.promos.any { !it.used }) 1 else 0, "is_corp" to if (u.corporate() != null) 1 else 0,
    "corp_email" to u.corporate()?.email, "last4_digits" to u.methods.firstOrNull { it.id == u.defaultMethodId }?.last4
)

internal fun Backend.restRoutes() {
    // ---------------- sign-up and log-in ----------------
    route("POST", "app_start_phone_check") { r, _ ->
        val phone = r.p("phone_no").orEmpty()
        when {
            phoneKey(phone).length < 10 -> json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "Enter a valid phone number"))
            store.userByPhone(phone) != null -> json(obj("flag" to Flags.NUMBER_REGISTERED, "message" to "Registered"))
            issueOtp(phone, 6) == null -> tooMany()
            else -> json(obj("flag" to Flags.NUMBER_NEW, "message" to "A 6-digit code was sent to $phone", "admin_panel_check" to 0))
        }
    }
    route("POST", "app_start_mobile_otp_confirm") { r, _ ->
        if (checkOtp(r.p("mobile_no"), r.p("otp_code"))) json(obj("flag" to Flags.OTP_MATCHED, "message" to "Phone number verified"))
        else json(obj("flag" to Flags.OTP_MISMATCHED, "message" to "The code does not match"))
    }
    route("POST", "register_customer_v2") { r, _ ->
        val phone = r.p("phone_no")?.takeIf { phoneKey(it).length == 10 }
            ?: store.verifiedPhones.values.maxByOrNull { it.second }?.first
        when {
            phone == null || !recentlyVerified(phone) ->
                json(obj("flag" to Flags.REGISTRATION_BLOCKED, "message" to "Verify your phone number before registering"))
            store.userByPhone(phone) != null ->
                json(obj("flag" to Flags.REGISTRATION_BLOCKED, "message" to "This number is already registered"))
            else -> {
                val u = User(store.id(), phone)
                u.name = r.p("user_name").orEmpty()
                u.email = r.p("email").orEmpty()
                u.gender = r.i("gender") ?: 0
                u.password = r.p("password").orEmpty()
                u.deviceId = r.p("unique_device_id").orEmpty()
                u.pushToken = r.p("device_token").orEmpty()
                store.users[u.id] = u
                store.verifiedPhones.remove(phoneKey(phone))
                val code = r.p("referral_code").orEmpty().trim()
                val referrer = store.users.values.firstOrNull { it !== u && it.referralCode.equals(code, ignoreCase = true) }
                u.referredBy = referrer?.id
                json(obj(
                    "flag" to Flags.REGISTERED, "message" to "Welcome, ${u.name}", "access_token" to u.token, "user_id" to u.id,
                    "referral_added_flag" to if (code.isEmpty() || referrer != null) 1 else 0,
                    "referral_message" to when {
                        code.isEmpty() -> null
                        referrer != null -> "Referral code $code applied"
                        else -> "Referral code $code is not valid"
                    }
                ))
            }
        }
    }
    route("POST", "user_login_v2") { r, _ ->
        val u = store.userByPhone(r.p("phone_no"))
        when {
            u == null -> json(obj("flag" to 1, "error" to "This number is not registered"))
            u.password.isEmpty() || u.password != r.p("password") -> json(obj("flag" to 3, "error" to "Password is incorrect"))
            else -> {
                u.token = newToken()
                r.p("device_token")?.let { u.pushToken = it }
                r.p("unique_device_id")?.let { u.deviceId = it }
                json(obj("flag" to Flags.ACTION_COMPLETE, "user_data" to userData(u)))
            }
        }
    }
    route("POST", "send_verification_otp") { r, _ ->
        val phone = r.p("phone_no").orEmpty()
        when {
            store.userByPhone(phone) == null -> json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "This number is not registered"))
            issueOtp(phone, 4) == null -> tooMany()
            else -> json(obj("flag" to Flags.ACTION_COMPLETE, "message" to "A 4-digit code was sent to $phone"))
        }
    }
    route("POST", "verification_otp_confirmation") { r, _ ->
        if (checkOtp(r.p("phone_no"), r.p("otp_code"))) json(obj("flag" to Flags.OTP_MATCHED, "message" to "Code verified"))
        else json(obj("flag" to Flags.OTP_MISMATCHED, "message" to "The code does not match"))
    }
    route("POST", "reset_password_via_otp") { r, _ ->
        val u = store.userByPhone(r.p("phone_no"))
        val password = r.p("new_password").orEmpty()
        when {
            u == null || !recentlyVerified(u.phone) -> json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "Verify the code sent to your phone first"))
            password.length < 6 -> json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "Use at least 6 characters"))
            else -> {
                u.password = password
                u.token = newToken()
                store.verifiedPhones.remove(phoneKey(u.phone))
                json(obj("flag" to Flags.ACTION_COMPLETE, "message" to "Password changed", "access_token" to u.token))
            }
        }
    }
    authed("POST", "verify_password") { r, u, _ ->
        if (u.password.isNotEmpty() && u.password == r.p("password")) {
            u.passwordChangeToken = newToken()
            done("password_change_token" to u.passwordChangeToken, "message" to "Password verified")
        } else failed("Password is incorrect")
    }
    authed("POST", "change_password_v2") { r, u, _ ->
        val password = r.p("password").orEmpty()
        when {
            u.passwordChangeToken == null || u.passwordChangeToken != r.p("password_change_token") -> failed("Verify your current password first")
            password.length < 6 -> failed("Use at least 6 characters")
            else -> { u.password = password; u.passwordChangeToken = null; done("message" to "Password changed") }
        }
    }
    authed("POST", "logout") { _, u, _ -> u.token = newToken(); done("log" to "Logged out") }
    authed("POST", "permanent_delete_user") { _, u, _ ->
        store.users.remove(u.id)
        store.rides.values.removeAll { it.user === u }
        store.schedules.values.removeAll { it.user === u }
        done("message" to "Your account has been deleted")
    }

    // ---------------- session ----------------
    // The public-address lookup (checkip, Prefs IP_URL): the caller's address as plain text.
    route("GET", "/") { r, _ -> text(200, r.caller + "\n") }
    route("POST", "start_app_using_access_token") { r, _ ->
        // The reply's status is the user's ride state (an object), so the expired reply leaves it out.
        val u = store.userByToken(r.token()) ?: return@route json(obj("flag" to Flags.INVALID_ACCESS_TOKEN, "error" to SESSION_EXPIRED))
        r.p("device_token")?.let { u.pushToken = it }
        val last = store.unratedRide(u)
        json(obj(
            "flag" to Flags.ACTION_COMPLETE, "access_token" to u.token, "is_payment_available" to 1,
            "find_driver_cache_time" to 30, "driverTip" to driverTip(store.activeRide(u) ?: last), "region" to obj("id" to 1, "name" to nearestPlace(
                r.d("latitude") ?: PLACES[0].lat, r.d("longitude") ?: PLACES[0].lng).area.substringAfterLast(", ")),
            "appConfigFlags" to obj("cancellationReasonsCustomer" to CANCEL_REASONS, "showReasonOfCancellation" to 1),
            "card_details" to paymentList(u).map { obj("default_card" to it["default_card"], "payment_type_flag" to it["payment_type_flag"], "card_type" to it["card_type"]) },
            "home_sections" to homeSections(),
            "login" to obj("user_data" to userData(u)),
            "status" to status(u),
            "last_ride" to last?.let { lastRide(it) },
            "cancel_fee" to store.rides.values.filter { it.user === u && it.cancelFee > 0 && it.paid == 0 }.sumOf { it.cancelFee }
        ))
    }
    authed("POST", "get_current_user_status") { _, u, _ -> json(status(u)) }
    authed("POST", "update_push_token") { r, u, _ -> u.pushToken = r.p("fcm_token").orEmpty(); done("message" to "Push token updated") }
    authed("POST", "get_telco_status") { _, u, _ ->
        val rides = store.rides.values.count { it.user === u && it.state == RideState.ENDED }
        done("data" to obj(
            "gender" to u.gender.toString(), "lt_ride_count" to rides,
            "payment_options" to obj("bkash" to has(u, -3), "card" to has(u, 1), "nagad" to has(u, 5)),
            "promos" to u.promos.filter { !it.used }.map { obj("promo_code" to it.promo.code, "coupons_remain" to 1, "coupons_per_user" to 1) }
        ))
    }
    authed("POST", "change_language") { r, u, _ ->
        val lang = r.p("lang").orEmpty()
        if (lang !in setOf("en", "bn")) failed("Language $lang is not supported")
        else { u.lang = lang; done("message" to "Language changed") }
    }

    // ---------------- profile ----------------
    authed("POST", "edit_customer_profile") { r, u, _ ->
        r.p("user_name")?.trim()?.takeIf { it.isNotEmpty() }?.let { u.name = it }
        r.files.values.firstOrNull()?.let { bytes -> u.image = baseUrl + "_files/" + saveFile(bytes) }
        done("log" to "Profile updated", "user_image" to u.image)
    }
    authed("POST", "edit_customer_email") { r, u, _ ->
        val email = r.p("email").orEmpty().trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "Enter a valid email address"))
        else { u.email = email; u.emailVerified = 0; done("message" to "A verification link was sent to $email") }
    }
    route("GET", "_files/{name}") { _, v ->
        store.files[v.getValue("name")]?.let { Resp(200, "application/octet-stream", it) } ?: text(404, "no such file")
    }
    route("GET", "_img/{name}") { _, v ->
        // A small picture whose colour follows its name, so each vehicle, driver or icon differs.
        val image = java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(v.getValue("name").hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 48, 48)
        g.dispose()
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        Resp(200, "image/png", out.toByteArray())
    }
    route("POST", "get_information") { r, _ ->
        val page = INFO_PAGES[r.p("section")] ?: return@route json(obj("error" to "No information section ${r.p("section")}"))
        json(obj("data" to "<html><body><h2>${page.first}</h2><p>${page.second}</p></body></html>"))
    }

    // ---------------- home ----------------
    route("GET", "get_app_icons") { r, _ ->
        if (store.userByToken(r.token()) == null) return@route json(emptyList<Any>(), 401)
        json(SERVICES.groupBy { it.serviceType }.map { (type, list) ->
            obj("service_name" to list[0].name, "service_request_logo" to icon("service_$type"), "service_id" to type,
                "vehicle_info" to list.map { obj("car_name" to it.name, "car_type" to it.carType, "car_image" to icon("car_${it.carType}"),
                    "car_map_image" to icon("map_${it.carType}"), "service_support_image" to icon("support_${it.carType}")) })
        })
    }
    authed("POST", "app_settings/app_pop_ups") { _, _, _ ->
        done("data" to SERVICES.filter { it.instructions != null }.map { obj("service_type" to it.serviceType, "title" to it.name, "message" to it.instructions) })
    }
    authed("POST", "get_announcement_board_v2") { _, _, _ -> done("no_of_announcement" to 0, "data" to emptyList<Any>()) }
    authed("POST", "view_campaign") { _, _, _ -> json(obj("no_of_campaign" to store.campaigns.size, "data" to store.campaigns)) }
    authed("POST", "wallet_history") { _, u, _ ->
        done("wallet_amount" to u.wallet, "total_loyal_points" to u.loyaltyPoints, "log" to "Wallet balance")
    }
    // Without a flag: the invite screen reads any flag as a failure.
    authed("POST", "invite_friends") { _, u, _ ->
        json(obj("referral_code" to u.referralCode,
            "referral_message" to "Sign up with my code ${u.referralCode} and get a discount on your first ride.",
            "vallabex_helpline_message" to "Need help? Open Help in the app.",
            // What the invite screen's Share sends: the invite with the user's code.
            "vallabex_helpline_message_social_media" to "Ride with me: sign up with my code ${u.referralCode} and get a discount on your first ride."))
    }

    // ---------------- emergency contacts ----------------
    authed("POST", "list_sos") { _, u, _ ->
        json(obj("status" to Flags.ACTION_COMPLETE, "data" to obj("sos" to u.sos.map { obj("id" to it.id, "sos_phone_no" to it.phone, "sos_name" to it.name) })))
    }
    authed("POST", "add_sos") { r, u, _ ->
        val phone = r.p("sos_no").orEmpty().trim()
        when {
            phoneKey(phone).length < 6 -> json(obj("error" to "Enter a valid phone number"))
            u.sos.size >= 3 -> json(obj("error" to "You can save up to 3 emergency contacts"))
            u.sos.any { phoneKey(it.phone) == phoneKey(phone) } -> json(obj("error" to "This contact is already saved"))
            else -> {
                val contact = SosContact(store.id(), r.p("sos_name").orEmpty(), phone)
                u.sos.add(contact)
                json(obj("status" to Flags.COMPLETE_INVENTORY, "message" to "Contact saved", "data" to obj("id" to contact.id)))
            }
        }
    }
    authed("POST", "remove_sos") { r, u, _ ->
        if (u.sos.removeIf { it.id.toString() == r.p("id") }) json(obj("flag" to Flags.ACTION_COMPLETE, "status" to Flags.ACTION_COMPLETE, "message" to "Contact removed"))
        else json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "No such contact"))
    }
    authed("POST", "send_sos") { r, u, _ ->
        if (u.sos.isEmpty()) return@authed failed("Add an emergency contact first")
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u }
        val where = listOf(r.p("latitude") ?: r.p("lat"), r.p("longitude") ?: r.p("lng")).filterNotNull().joinToString(",")
        done("message" to "Alert sent to ${u.sos.joinToString { it.name }}" + (ride?.driver?.let { " with the details of ${it.name}'s ${it.carNo}" } ?: "") +
            (if (where.isNotEmpty()) " and your location $where" else ""))
    }
    authed("POST", "share_location") { _, u, _ ->
        val ride = store.activeRide(u) ?: return@authed failed("There is no ride to share")
        done("message" to "Follow the ride at " + baseUrl + "_track/" + ride.notiKey)
    }

    // ---------------- promos ----------------
    authed("POST", "redeem_promotion") { r, u, _ ->
        val code = r.p("promo_code").orEmpty().trim().uppercase()
        val promo = store.promos[code]
        when {
            promo == null -> failed("$code is not a valid promo code")
            u.promos.any { it.promo === promo } -> failed("You have already added $code")
            else -> { u.promos.add(UserPromo(promo, store.id())); done("message" to "Promo $code added") }
        }
    }
    authed("POST", "get_all_promotion") { _, u, _ ->
        done("log" to "${u.promos.size} promos", "promo_data" to u.promos.filter { !it.used }.map {
            obj("coupon_id" to it.couponId, "promo_id" to it.promo.id, "promo_code" to it.promo.code,
                "description" to "${it.promo.percent.toInt()}% off, up to ${it.promo.maxDiscount.toInt()}",
                "expiry_date" to it.promo.expiry + "T23:59:59.000Z", "expired_on" to it.promo.expiry, "unused_expiry_date" to it.promo.expiry,
                "is_default" to it.isDefault, "no_of_coupon" to 1, "tag" to "PROMO", "vehicle_type" to (it.promo.carType ?: 0))
        }, "map_icons" to SERVICES.map { obj("service_type" to it.serviceType, "car_type" to it.carType, "url" to icon("map_${it.carType}"), "vehicle_name" to it.name) })
    }
    authed("POST", "set_default_promo") { r, u, _ ->
        val chosen = u.promos.firstOrNull { it.promo.id.toString() == r.p("promo_id") || it.couponId.toString() == r.p("promo_id") }
            ?: return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "error" to "No such promo"))
        u.promos.forEach { it.isDefault = if (it === chosen) 1 - it.isDefault else 0 }
        done("log" to if (chosen.isDefault == 1) "${chosen.promo.code} will be applied to your rides" else "${chosen.promo.code} removed as default")
    }

    // ---------------- history ----------------
    for (path in listOf("booking_history", "express_history")) authed("POST", path) { r, u, _ ->
        val parcels = path == "express_history"
        val limit = r.i("limit")?.takeIf { it > 0 } ?: 20
        val page = r.i("page") ?: 0
        val rides = store.rides.values.filter {
            it.user === u && it.state in setOf(RideState.ENDED, RideState.CANCELLED) && (it.serviceType == 4) == parcels
        }.reversed()
        done("booking_data" to rides.drop(page * limit).take(limit).map { bookingDatum(it) })
    }
    authed("POST", "get_customer_cancel_fee_logs") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u } ?: return@authed failed("No such ride")
        // The app reads the flag as the review's status: 1 once a review was submitted.
        json(obj("flag" to if (ride.feeReview != null) 1 else Flags.ACTION_COMPLETE, "data" to if (ride.cancelFee > 0) "Cancellation fee ${ride.cancelFee} for cancelling after the driver arrived" +
            (ride.cancelReason?.let { " ($it)" } ?: "") else "No cancellation fee", "date" to DATE.format(LocalDate.now())))
    }
    authed("POST", "submit_cancel_fee_review") { r, u, _ ->
        val ride = store.rides[r.i("engagement_id")]?.takeIf { it.user === u && it.cancelFee > 0 } ?: return@authed failed("This ride has no cancellation fee")
        ride.feeReview = r.p("cancellation_reason")
        done("message" to "We will review the fee and get back to you")
    }
    authed("POST", "get_hub_list") { _, _, _ ->
        val hubs = PLACES.filter { it.hub }
        json(obj("no_of_hubs" to hubs.size, "is_operational" to 1, "data" to hubs.mapIndexed { i, p ->
            obj("id" to i + 1, "hub_name" to p.name, "district" to p.area.substringAfterLast(", "), "billing_address" to p.address,
                "base_latitude" to p.lat, "base_longitude" to p.lng, "hub_admin_name" to "${p.name} desk", "hub_contact_number" to "0170000000${i + 1}")
        }))
    }
}

private fun Backend.saveFile(bytes: ByteArray): String = (newToken().take(12) + ".jpg").also { store.files[it] = bytes }

/** Image URLs point at this server, which serves a small generated picture for each. */
internal fun Backend.icon(name: String) = baseUrl + "_img/" + name + ".png"

private fun Backend.has(u: User, flag: Int) = if (u.methods.any { it.flag == flag }) 1 else 0

private fun Backend.homeSections() = SERVICES.distinctBy { it.serviceType }.map {
    obj("section_name" to if (it.serviceType == 1) "Ride" else it.name, "fixed_service_type" to it.serviceType.toString(),
        "redirection_type" to 1, "section_logo" to icon("section_${it.serviceType}"))
} + obj("section_name" to "Schedule", "fixed_service_type" to "1", "redirection_type" to 2, "section_logo" to icon("section_schedule"))

val CANCEL_REASONS = listOf("Driver is taking too long", "Changed my plans", "Booked by mistake")

private fun bookingDatum(it: Ride) = obj(
    "id" to it.id, "engagement_id" to it.id, "from" to it.pickupAddress, "to" to it.dropAddress,
    "fare" to it.fare + it.cancelFee, "distance" to it.distanceKm, "discount" to it.discount,
    "time" to java.time.Instant.ofEpochMilli(it.requestedAt).toString(), "new_time" to BOOKED.format(java.time.Instant.ofEpochMilli(it.requestedAt)),
    "coupon_used" to if (it.discount > 0) 1 else 0, "ride_time" to rideMinutes(it), "wait_time" to 0.0,
    "total_time" to rideMinutes(it), "total_engagement_time" to rideMinutes(it), "payment_method" to it.paymentMethod, "car_type" to it.carType,
    // The app's ride codes: 3 completed, 10 cancelled (its trip list and Go again read them).
    "status" to if (it.state == RideState.ENDED) 3 else 10, "user_rating" to it.rating, "driver_name" to it.driver?.name,
    "driver_image" to null, "cancel_fee" to it.cancelFee, "audio_report_flag" to 0, "incident_type" to 0, "incident_status" to 0,
    // How long the driver was on the way before the customer cancelled, as the fee review tells it.
    "cancellation_time_diff" to if (it.state == RideState.CANCELLED && it.acceptedAt > 0) "${(it.endedAt - it.acceptedAt) / 60000} min" else null,
    "drop_latitude" to it.dropLat, "drop_longitude" to it.dropLng
)
