/*
 * Maps each payment option to the code string the server uses. Lookups go by code, and value
 * returns that same code.
 */
package com.vallabex.presenter.view.bottomsheet

/**
 * The ways a fare can be paid, each with the payment_method code the server uses for it (the codes
 * that applyPaymentMethod and setPaymentMethod read). DEFAULT is the app's state before any method
 * is chosen.
 */
enum class PaymentMethod(val code: String) {
    DEFAULT(""),
    CASH("0"),
    CARD("1"),
    VALLABEX_MILES("2"),
    VALLABEX_BUSINESS("3"),
    BKASH("-3"),
    NAGAD("5"),
    SSL("6"),
    Amex("7"),
    ADMIN_PAYMENT("8"),
    MTB_BANK("-5");

    /**
     * Another name for code, with the same string.
     */
    val value: String get() = code
}
