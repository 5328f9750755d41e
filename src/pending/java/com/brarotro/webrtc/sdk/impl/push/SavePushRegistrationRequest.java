/*
 * Carries the body of a push save request: the device token, an optional push config id, and the
 * device type, manufacturer and model, read from the platform Build constants when the object is
 * created.
 */
package com.brarotro.webrtc.sdk.impl.push;

import android.os.Build;

public class SavePushRegistrationRequest {

    private final String deviceToken;
    private final String pushConfigId;
    private final String deviceType = "ANDROID";
    private final String deviceManufacturer = Build.MANUFACTURER;
    private final String deviceModel = Build.MODEL;

    /**
     * Leaves pushConfigId null. PushRegistrationService uses the two-argument form and passes the
     * app name there.
     */
    public SavePushRegistrationRequest(String encodedData) {
        this(encodedData, null);
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPushConfigId() {
        return pushConfigId;
    }

    public SavePushRegistrationRequest(String deviceToken, String pushConfigId) {
        this.deviceToken = deviceToken;
        this.pushConfigId = pushConfigId;
    }
}
