/*
 * Retrofit callback base that counts failures per instance. While the count is at most five, it
 * posts a ConnectRunnable holding this callback and the call to the main looper two seconds later.
 * The sixth failure goes to onRetriesExhausted instead.
 */
package com.brarotro.webrtc.sdk.logging;

import tasks.ConnectRunnable;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RetryableCallback<T> implements Callback<T> {

    public static final Logger logger = Logger.getLogger(RetryableCallback.class.getName());

    public int retryCount;

    @Override
    public final void onFailure(final Call<T> call, final Throwable t) {
        retryCount++;

        // Failures one through five are retried, and the sixth and any later one give up.
        if (retryCount <= 5) {
            logger.warning("Network error occurred, retrying to submit logs: " + t.getMessage());

            // Retry the call on the main thread after a short delay
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ConnectRunnable(29, this, call), 2000L);

        } else {
            onRetriesExhausted(t);
        }
    }

    public abstract void onRetriesExhausted(final Throwable t);
}
