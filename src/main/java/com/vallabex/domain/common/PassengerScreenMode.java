/*
 * Names the screen states a passenger view can move between.
 */
package com.vallabex.domain.common;

public enum PassengerScreenMode {
    P_INITIAL,
    P_ASSIGNING,
    P_REQUEST_FINAL,
    P_IN_RIDE,
    P_RIDE_END,
    P_SEARCH
}
