/*
 * Maps each reply flag name to the integer the server sends, so code compares a reply's flag with
 * a named constant instead of a bare number.
 */
package com.vallabex.domain.common

/**
 * Flag codes of the REST replies. 101, 102, 103 and 143 are the codes the screens also test as
 * numbers (101 logs out, 102 shows the message, 103 the error, 143 means done); ride accepted and
 * started share their codes with PushFlags. The screens name the other three only, so their codes
 * are this app's own and the backend stand-in answers with these.
 */
enum class ApiResponseFlags(val value: Int) {
    RIDE_STARTED(3),
    RIDE_ACCEPTED(5),
    INVALID_ACCESS_TOKEN(101),
    SHOW_MESSAGE(102),
    SHOW_ERROR_MESSAGE(103),
    ASSIGNING_DRIVERS(105),
    ENGAGEMENT_DATA(106),
    COMPLETE_INVENTORY(110),
    ACTION_COMPLETE(143);

    /**
     * Only another name for value: SHOW_MESSAGE.code and SHOW_MESSAGE.value both give 102.
     */
    val code: Int get() = value
}
