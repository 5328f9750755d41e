/*
 * Holds the start, connect and end timestamps of one call.
 */
package com.brarotro.webrtc.sdk.impl.model;

import java.util.Date;

public class CallDuration {
    public Date startTime;

    public Date connectTime;

    public Date endTime;
}
