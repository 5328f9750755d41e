/*
 * Stand-in (stubs/): the REST API of the backend stand-in, part three: saved payment methods and
 * the payment gateways (bKash, Nagad, card, Amex, SSL). The gateways are billing services that
 * can't be had: for each gateway session the stand-in hands out a URL of its own (/_pay/{id})
 * whose plain page leads to the callback URL the app watches for. That page reports unpaid
 * (failed or cancelled) unless a test's own call marked the session paid (Backend.markPaid).
 */
package backend

import java.time.LocalDate

/** The callback path each gateway ends at; the app's web views watch for these names. */
private val CALLBACKS = mapOf(
    "bkash_pay" to "tokenized_callback_url", "nagad_pay" to "nagad_payment_callback", "amex" to "city_ipn",
    "ssl" to "ssl_payment_callback", "ebl_pay" to "ebl_v3_ipn", "bkash_agreement" to "bkash_agreement_callback",
    "nagad_agreement" to "nagad_payment_callback"
)

private val NAMES = mapOf("bkash_pay" to "bKash", "nagad_pay" to "Nagad", "amex" to "Amex", "ssl" to "SSLCommerz",
    "ebl_pay" to "Card", "bkash_agreement" to "bKash", "nagad_agreement" to "Nagad", "ebl_save" to "Card")

internal fun Backend.paymentList(u: User): List<Map<String, Any?>> =
    listOf(obj("id" to CASH_ID, "payment_type_flag" to -1, "card_type" to "Cash", "default_card" to if (u.defaultMethodId == CASH_ID) 1 else 0)) +
        u.methods.map {
            obj("id" to it.id, "payment_type_flag" to it.flag, "card_type" to it.label, "last4_digits" to it.last4,
                "default_card" to if (u.defaultMethodId == it.id) 1 else 0, "card_added_on" to it.addedOn, "corp_email" to it.email,
                "valid_till" to it.email?.let { _ -> LocalDate.parse(it.addedOn).plusYears(1).toString() },
                "credit_limit" to it.creditLimit, "available_balance" to it.balance, "details" to it.email)
        } +
        // The Miles wallet, by payment type flag -2, with what it holds.
        obj("id" to WALLET_ID, "payment_type_flag" to -2, "card_type" to "Miles", "default_card" to if (u.defaultMethodId == WALLET_ID) 1 else 0,
            "available_balance" to u.wallet)

private fun Backend.session(kind: String, u: User, ride: Ride?, amount: Double): PaySession {
    val s = PaySession(newToken().take(16), kind, u, ride, amount)
    store.paySessions[s.id] = s
    return s
}

private fun Backend.payUrl(s: PaySession) = baseUrl + "_pay/" + s.id

private fun Backend.addMethod(u: User, flag: Int, label: String, last4: String?): PayMethod {
    val m = PayMethod(store.id(), flag, label, last4, LocalDate.now().toString())
    u.methods.add(m)
    u.defaultMethodId = m.id
    return m
}

/** The ride a payment body names, owned by [u]. */
private fun Backend.rideOf(r: Req, u: User): Ride? = store.rides[r.i("engagement_id")]?.takeIf { it.user === u }

internal fun Backend.gatewayRoutes() {
    authed("POST", "dynamic_payment_method") { _, u, _ ->
        json(obj("flag" to Flags.ACTION_COMPLETE, "is_payment_available" to 1, "list_credit_cards" to paymentList(u)))
    }
    authed("POST", "change_default_credit_card") { r, u, _ ->
        val id = r.i("card_id") ?: return@authed failed("Choose a payment method")
        val method = u.methods.firstOrNull { it.id == id }
        // Amex and SSL are paid on their gateway's page each time: the app chooses them by the negated flag, nothing is saved; the wallet is -2.
        val gateway = mapOf(-7 to 7, -6 to 6, WALLET_ID to 2)[id]
        if (id != CASH_ID && method == null && gateway == null) return@authed failed("No such payment method")
        u.defaultMethodId = id
        rideOf(r, u)?.takeIf { it.paid == 0 }?.let { it.paymentMethod = method?.flag ?: gateway ?: -1 }
        done("message" to "${method?.label ?: "Cash"} is now your payment method")
    }
    authed("POST", "remove_payment_method") { r, u, _ ->
        if (!u.methods.removeIf { it.id.toString() == r.p("card_id") }) return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "No such payment method"))
        if (u.methods.none { it.id == u.defaultMethodId }) u.defaultMethodId = CASH_ID
        done("message" to "Payment method removed")
    }
    authed("POST", "add_corp_account_info") { r, u, _ ->
        val email = r.p("corporate_email").orEmpty().trim().lowercase()
        val otp = r.p("corporate_otp").orEmpty().trim()
        when {
            !email.contains('@') -> json(obj("flag" to 0, "error" to "Enter your work email address"))
            u.corporate() != null -> json(obj("flag" to 0, "error" to "A business account is already added"))
            otp.isEmpty() || store.otps[email] == null -> {
                // The code goes to the work email; control calls read it with otpFor(email).
                store.otps[email] = Otp((1..4).joinToString("") { RANDOM.nextInt(10).toString() }, System.currentTimeMillis())
                json(obj("flag" to 1, "log" to "A code was sent to $email"))
            }
            store.otps[email]?.code != otp -> json(obj("flag" to 0, "error" to "The code does not match"))
            else -> {
                store.otps.remove(email)
                addMethod(u, 0, "Business", null).apply { this.email = email; creditLimit = CORPORATE_LIMIT; balance = CORPORATE_LIMIT }
                json(obj("flag" to Flags.ACTION_COMPLETE, "log" to "Business account $email added"))
            }
        }
    }

    // ---------------- linking wallets ----------------
    authed("POST", "bkash_add_account") { _, u, _ ->
        if (u.methods.any { it.flag == -3 }) return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "A bKash account is already linked"))
        val s = session("bkash_agreement", u, null, 0.0)
        done("message" to "Continue on bKash", "data" to listOf(obj("bkash_url" to payUrl(s) + "?redirectUri=" + payUrl(s) + "/bkash_agreement_callback")))
    }
    authed("POST", "save_nagad") { _, u, _ ->
        if (u.methods.any { it.flag == 5 }) return@authed json(obj("flag" to Flags.SHOW_ERROR_MESSAGE, "message" to "A Nagad account is already linked"))
        done("message" to "Continue on Nagad", "data" to listOf(obj("nagad_url" to payUrl(session("nagad_agreement", u, null, 0.0)))))
    }
    authed("POST", "ebl_cybs_save_new_card") { _, u, _ -> done("message" to "Continue to the card page", "url" to payUrl(session("ebl_save", u, null, 0.0))) }
    authed("POST", "ebl_v3_show_saved_cards") { _, u, _ ->
        done("data" to u.methods.filter { it.flag == 1 }.map { obj("number" to "xxxx" + it.last4, "token" to it.token, "tokenExpiry" to it.addedOn) })
    }
    authed("POST", "ebl_v3_delete_a_card") { r, u, _ ->
        if (!u.methods.removeIf { it.flag == 1 && it.token == r.p("card_token") }) return@authed failed("No such card")
        if (u.methods.none { it.id == u.defaultMethodId }) u.defaultMethodId = CASH_ID
        done("message" to "Card removed")
    }

    // ---------------- paying a ride online ----------------
    for ((path, flag) in listOf("bkash_pre_create" to -3, "nagad_pre_create" to 5, "city_pre_create" to 7, "ssl_pre_create" to 6, "ebl_cybs_saved_card_details" to 1)) {
        authed("POST", path) { r, u, _ ->
            val ride = rideOf(r, u) ?: return@authed json(obj("flag" to 102, "message" to "No such ride"))
            if ((flag == -3 || flag == 5) && u.methods.none { it.flag == flag })
                return@authed json(obj("flag" to 102, "message" to "Link a ${if (flag == -3) "bKash" else "Nagad"} account first"))
            val cards = u.methods.filter { it.flag == 1 }
            json(obj("flag" to Flags.ACTION_COMPLETE, "full_amount" to ride.due, "after_discount_amount" to ride.due.toString(),
                "discount" to "0", "customer" to u.name, "identification" to cards.firstOrNull()?.token,
                "card_list" to if (flag == 1) cards.map { obj("number" to "xxxx" + it.last4, "token" to it.token, "card_brand" to it.label, "customer" to u.name) } else null,
                // A result only once the ride is paid: the app reads a result of 0 as a failed payment.
                "data" to if (ride.paid == 1) listOf(obj("isPaymentSuccessful" to 1)) else null))
        }
    }
    authed("POST", "create_tokenized_payment") { r, u, _ -> walletPayment(r, u, "bkash_pay", -3, "bkash_url") }
    authed("POST", "nagad_initialize_payment_tokenized") { r, u, _ -> walletPayment(r, u, "nagad_pay", 5, "nagad_url") }
    for ((path, kind) in listOf("city_payment_initiate" to "amex", "ssl_payment_initiate" to "ssl", "ebl_cybs_one_click_pay" to "ebl_pay", "ebl_v3_pay_with_new_card" to "ebl_pay")) {
        authed("POST", path) { r, u, _ ->
            val ride = rideOf(r, u) ?: return@authed json(obj("flag" to 102, "message" to "No such ride"))
            if (ride.paid == 1) return@authed json(obj("flag" to 103, "message" to "This ride is already paid", "isPaymentSuccessful" to 1))
            val url = payUrl(session(kind, u, ride, ride.due))
            done("message" to "Continue to the payment page", "url" to url, "isPaymentSuccessful" to 0,
                "data" to if (kind == "ssl") listOf(obj("ssl_url" to url, "payment_id" to url.substringAfterLast('/'))) else null)
        }
    }

    // ---------------- the gateway pages ----------------
    route("GET", "_pay/{id}") { _, v ->
        val s = store.paySessions[v["id"]] ?: return@route text(404, "no such payment session")
        val next = payUrl(s) + "/" + callbackOf(s)
        val what = if (s.amount > 0) "Amount due: ${s.amount}" else "Link your ${NAMES[s.kind]} account"
        text(200, "<html><head><meta http-equiv=\"refresh\" content=\"1;url=$next\"></head><body>" +
            "<h3>${NAMES[s.kind]}</h3><p>$what</p><p>${if (s.paid) "Approved" else "Not approved"}</p>" +
            "<a href=\"$next\">Continue</a></body></html>", "text/html; charset=utf-8")
    }
    route("GET", "_pay/{id}/{callback}") { _, v ->
        val s = store.paySessions[v["id"]] ?: return@route text(404, "no such payment session")
        if (v["callback"] != callbackOf(s)) return@route text(404, "this session ends at ${callbackOf(s)}")
        text(200, "<html><body>" + gson.toJson(finish(s)) + "</body></html>", "text/html; charset=utf-8")
    }
}

const val CORPORATE_LIMIT = 5000.0

/** The Miles wallet's id in the payment-method list. */
const val WALLET_ID = -2

private fun callbackOf(s: PaySession) =
    if (s.kind == "ebl_save") (if (s.paid) "ebl_transaction_complete" else "ebl_transaction_cancel") else CALLBACKS.getValue(s.kind)

private fun Backend.walletPayment(r: Req, u: User, kind: String, flag: Int, key: String): Resp {
    val ride = rideOf(r, u) ?: return json(obj("flag" to 102, "message" to "No such ride"))
    if (u.methods.none { it.flag == flag }) return json(obj("flag" to 102, "message" to "Link a ${NAMES[kind]} account first"))
    if (ride.paid == 1) return json(obj("flag" to 103, "message" to "This ride is already paid"))
    val s = session(kind, u, ride, ride.due)
    return done("message" to "Continue on ${NAMES[kind]}", "data" to listOf(obj(key to payUrl(s), "payment_id" to s.id)))
}

/** What the gateway reports at its callback; a paid session takes effect the first time. */
private fun Backend.finish(s: PaySession): Map<String, Any?> {
    val first = !s.done
    s.done = true
    val name = NAMES[s.kind]
    if (s.paid && first) when (s.kind) {
        "bkash_agreement" -> addMethod(s.user, -3, "bKash", null)
        "nagad_agreement" -> addMethod(s.user, 5, "Nagad", null)
        "ebl_save" -> addMethod(s.user, 1, "VISA", s.id.filter { it.isDigit() }.padEnd(4, '0').take(4)).token = newToken()
        else -> s.ride?.let { it.settle(); it.paymentMethod = PAY_FLAGS.getValue(s.kind) }
    }
    if (s.kind == "ebl_pay" && first) {
        s.user.pushes.add(mapOf("flag" to if (s.paid) "999" else "102", "message" to gson.toJson(obj("flag" to if (s.paid) 999 else 102,
            "engagement_id" to s.ride?.id, "message" to if (s.paid) "Card payment received" else "Card payment failed"))))
    }
    return when (s.kind) {
        "bkash_agreement" -> obj("flag" to if (s.paid) 1008 else 1010, "message" to if (s.paid) "bKash account linked" else "bKash linking was cancelled")
        "nagad_agreement" -> obj("flag" to if (s.paid) 143 else 103, "message" to if (s.paid) "Nagad account linked" else "Nagad linking was cancelled")
        "ebl_save" -> if (s.paid) obj("message" to "Card saved", "card_brand" to "VISA", "card_id" to s.user.methods.last().id.toString())
            else obj("error" to "The card was not saved")
        else -> obj("flag" to if (s.paid) 143 else 100, "message" to if (s.paid) "$name payment received" else "$name payment was not completed",
            "data" to listOf(obj("isPaymentSuccessful" to if (s.paid) 1 else 0)))
    }
}

/** The ride payment method each gateway settles, as the app codes it. */
private val PAY_FLAGS = mapOf("bkash_pay" to -3, "nagad_pay" to 5, "amex" to 7, "ssl" to 6, "ebl_pay" to 1)
