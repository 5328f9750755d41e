/*
 * Holds a single promo code string, set by the constructor and kept in a public mutable field.
 */
package com.vallabex.presenter.model;

public class EndRideData {
    public String promoCode;
    public EndRideData(String s) {
        promoCode=s;
    }
}
