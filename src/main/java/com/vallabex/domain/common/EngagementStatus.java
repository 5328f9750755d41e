/*
 * Lists engagement stages, each with a fixed int code from 0 to 2 that getValue() returns.
 */
package com.vallabex.domain.common;

public enum EngagementStatus {
    REQUESTED(0),
    ACCEPTED(1),
    STARTED(2);

    private final int value;

    EngagementStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
