/*
 * A value class for the reasons a call ends or fails, with three predefined instances.
 * CallHangupEvent and ErrorEvent each carry one.
 */
package com.brarotro.webrtc.sdk.api.model;

/**
 * Why a call ended or failed: the SDK's numeric id, a short name and a description.
 */
public class ErrorCode {
    /**
     * Shared constants with ids 0, 1 and 2. equals is not overridden, so == and equals both
     * compare identity, while comparing getId compares by number.
     */
    public static final ErrorCode NORMAL_HANGUP = new ErrorCode(0, "NORMAL_HANGUP", "The call was hung up.");
    public static final ErrorCode MEDIA_ERROR = new ErrorCode(1, "MEDIA_ERROR", "The call's media could not be negotiated.");
    public static final ErrorCode DECLINED = new ErrorCode(2, "DECLINED", "The other side declined the call.");

    private final int id;
    private final String name;
    private final String description;

    /**
     * The constructor is public, so codes beyond the three constants can be made. Nothing here
     * checks that their ids are unique.
     */
    public ErrorCode(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
