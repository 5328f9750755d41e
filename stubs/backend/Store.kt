/*
 * Stand-in (stubs/): the in-memory state of the backend stand-in that replaces the app's servers
 * (REST, geo, schedule-ride and calling-token APIs). Nothing here is persisted; every reply the
 * stand-in gives is computed from these records and from what the request carried.
 */
package backend

import java.security.SecureRandom
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class User(val id: Int, var phone: String) {
    var name = ""
    var email = ""
    var emailVerified = 0
    var gender = 0
    var password = ""
    var token = newToken()
    var referralCode = "R" + id
    var referredBy: Int? = null
    var wallet = 0.0
    var loyaltyPoints = 0
    var image = ""
    var lang = "en"
    var pushToken = ""
    var deviceId = ""
    val methods = ArrayList<PayMethod>()
    var defaultMethodId = CASH_ID
    val promos = ArrayList<UserPromo>()
    val sos = ArrayList<SosContact>()
    val cachedPlaces = ArrayList<Place>()
    val pushes = ArrayList<Map<String, String>>()
    var passwordChangeToken: String? = null
    var corporateOtp: Pair<String, String>? = null
}

/** A saved payment method. Flags as the app reads them: 1 card, -3 bKash, 5 Nagad, 7 Amex, 0 corporate. */
class PayMethod(val id: Int, val flag: Int, val label: String, val last4: String?, val addedOn: String) {
    var token: String? = null
    var email: String? = null
    var creditLimit: Double? = null
    var balance: Double? = null
}

class Promo(val id: Int, val code: String, val percent: Double, val maxDiscount: Double, val carType: Int?, val expiry: String)

class UserPromo(val promo: Promo, val couponId: Int) {
    var isDefault = 0
    var used = false
}

class SosContact(val id: Int, val name: String, val phone: String)

class Driver(val id: Int, val name: String, val phone: String, val carType: Int, var lat: Double, var lng: Double) {
    var bearing = 0.0
    var rating = 4.8
    val carNo = "CAR-" + (1000 + id)
    var busyWith: Int? = null
}

enum class RideState { ASSIGNING, ACCEPTED, ARRIVED, STARTED, ENDED, CANCELLED, NO_DRIVERS }

class Ride(val id: Int, val sessionId: Int, val user: User) {
    var state = RideState.ASSIGNING
    /** The driver the customer chose (choose your driver): the one offered the ride. */
    var chosenDriver: Driver? = null
    var pickupLat = 0.0
    var pickupLng = 0.0
    var pickupAddress = ""
    var dropLat = 0.0
    var dropLng = 0.0
    var dropAddress = ""
    var carType = 1
    var serviceType = 1
    var paymentMethod = -1
    var estimatedFare = 0.0
    var promoCode: String? = null
    var driver: Driver? = null
    val otp = String.format("%04d", RANDOM.nextInt(10000))
    val notiKey = UUID.randomUUID().toString()
    var requestedAt = System.currentTimeMillis()
    var acceptedAt = 0L
    var startedAt = 0L
    var endedAt = 0L
    var fare = 0.0
    var discount = 0.0
    var distanceKm = 0.0
    var tip = 0.0
    var paidAmount = 0.0
    var rating: Int? = null
    var feedbackDone = false
    var cancelFee = 0.0
    var cancelReason: String? = null
    var feeReview: String? = null
    var report: String? = null
    var scheduleId: Int? = null
    var parcel: Map<String, String>? = null

    /** What the ride costs the customer so far, and what of it is still owed. */
    val total: Double get() = fare - discount + tip + cancelFee
    val due: Double get() = maxOf(0.0, total - paidAmount)

    /** 1 once a finished (or cancelled) ride owes nothing, as the app's is_payment_successful reads. */
    val paid: Int get() = if ((state == RideState.ENDED || state == RideState.CANCELLED) && due == 0.0) 1 else 0

    fun settle() { paidAmount = total }
}

class ScheduledRide(val id: Int, val user: User, var pickupAt: java.time.LocalDateTime, val payload: com.google.gson.JsonObject) {
    var status = "pending"
    val createdAt = java.time.LocalDateTime.now()
    var updatedAt = createdAt
    var deletedAt: java.time.LocalDateTime? = null
}

/** One gateway session handed out by a pre-create/initiate call; unpaid unless a test marked it paid. */
class PaySession(val id: String, val kind: String, val user: User, val ride: Ride?, val amount: Double) {
    var paid = false
    var done = false
}

class Otp(val code: String, val issuedAt: Long)

val RANDOM = SecureRandom()

fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

const val CASH_ID = 0

/** Phone numbers are compared on their last ten digits, so "+8801712345678" and "01712345678" match. */
fun phoneKey(phone: String?): String = (phone ?: "").filter { it.isDigit() }.takeLast(10)

/** Straight-line (great-circle) distance in kilometres. */
fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return r * 2 * atan2(sqrt(a), sqrt(1 - a))
}

class Store {
    val users = LinkedHashMap<Int, User>()
    val otps = HashMap<String, Otp>()
    val otpLog = HashMap<String, ArrayList<Long>>()
    /** Phones whose code was confirmed: the number as sent, and when. */
    val verifiedPhones = HashMap<String, Pair<String, Long>>()
    val drivers = LinkedHashMap<Int, Driver>()
    val rides = LinkedHashMap<Int, Ride>()
    val promos = LinkedHashMap<String, Promo>()
    val campaigns = ArrayList<Map<String, Any?>>()
    val schedules = LinkedHashMap<Int, ScheduledRide>()
    val paySessions = LinkedHashMap<String, PaySession>()
    val emailOtps = HashMap<String, String>()
    val files = HashMap<String, ByteArray>()
    private var nextId = 1000

    fun id(): Int = ++nextId

    fun userByToken(token: String?): User? =
        if (token.isNullOrBlank()) null else users.values.firstOrNull { it.token == token }

    fun userByPhone(phone: String?): User? {
        val key = phoneKey(phone)
        return if (key.isEmpty()) null else users.values.firstOrNull { phoneKey(it.phone) == key }
    }

    fun activeRide(user: User): Ride? = rides.values.lastOrNull {
        it.user === user && it.state in setOf(RideState.ASSIGNING, RideState.ACCEPTED, RideState.ARRIVED, RideState.STARTED)
    }

    /** The last ended ride still waiting for the customer's rating or skip. */
    fun unratedRide(user: User): Ride? = rides.values.lastOrNull {
        it.user === user && it.state == RideState.ENDED && !it.feedbackDone
    }
}
