/*
 * Names the three screen states used by the schedule flow.
 */
package com.vallabex.domain.common;

public enum ScheduleScreenMode{
    INITIAL,
    PICK_LOCATION,
    SEARCH;
}
