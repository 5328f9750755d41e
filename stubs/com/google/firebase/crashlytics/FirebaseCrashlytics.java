// Stand-in for Firebase Crashlytics (not served here; there is no crash server): the user id and
// each recorded exception go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "FirebaseCrashlytics";
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "user id: " + identifier);
    }

    public void recordException(Throwable throwable) {
        // A null throwable still logs an entry here; the library ignores it with a warning.
        Log.e(TAG, "recorded exception (user " + userId + ")", throwable);
    }
}
