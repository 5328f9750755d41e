// Stand-in for ihsanbal LoggingInterceptor's Level (the library is not served here): how much of
// each call is logged.
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** The request line and the response status, with the time taken. */
    BASIC,
    /** BASIC and the headers. */
    HEADERS,
    /** HEADERS and the bodies. */
    BODY
}
