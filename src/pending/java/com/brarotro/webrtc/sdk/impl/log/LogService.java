/*
 * Buffers log entries in a shared singleton and uploads them in batches with Retrofit. The gateway
 * writes the access token and host into the singleton. sendLogs snapshots the buffer under its
 * lock and posts the snapshot to the current host with a bearer token. After any final outcome it
 * removes that many entries from the front, so entries added during the upload wait for the next
 * call.
 */
package com.brarotro.webrtc.sdk.impl.log;

import com.brarotro.webrtc.sdk.logging.Logger;
import com.brarotro.webrtc.sdk.logging.RetryableCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogService {
    public static final Logger logger = Logger.getLogger(LogService.class.getName());
    public static final LogService instance = new LogService();

    /**
     * Guarded by its own monitor. sendLogs removes each batch from the front, so entries must be
     * appended at the end for the removal to match what was sent.
     */
    public final ArrayList logs = new ArrayList<>();
    public final LogAPI api;
    public String accessToken;
    /**
     * Starts as the default host until the gateway reports one, and is read again on every
     * sendLogs call.
     */
    public String host = "api.vendorco.example";

    public LogService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The builder requires a base URL, but sendLogs passes a full URL built from host on each
        // call.
        builder.baseUrl("https://api.vendorco.example");
        builder.addConverterFactory(GsonConverterFactory.create());
        this.api = builder.build().create(LogAPI.class);
    }

    public final void sendLogs() {
        final ArrayList batch;
        synchronized (this.logs) {
            if (this.logs.isEmpty()) {
                return;
            }
            // Copying under the lock lets the network call run without holding it, so other
            // threads can keep logging during the upload.
            batch = new ArrayList<>(this.logs);
        }
        String url = "https://" + this.host + "/webrtc/1/log";
        String authorization = "Bearer " + this.accessToken;
        api.postLogs(url, new LogRequest(batch), authorization).enqueue(new RetryableCallback<LogResponse>() {
            @Override
            public void onSuccess(Call<LogResponse> call, Response<LogResponse> response) {
                if (response.isSuccessful()) {
                    logger.info("Successfully submitted logs.");
                } else {
                    ResponseBody errorBody = response.errorBody();
                    String message = "Unknown";
                    if (errorBody != null) {
                        try {
                            message = errorBody.string();
                        } catch (IOException ignored) {
                            // keep the default message
                        }
                    }
                    logger.warning("Error submitting logs: " + message);
                }
                // The sent entries are removed from the buffer after any response, successful or not,
                // so a rejected batch is not sent again.
                removeSent(batch.size());
            }

            @Override
            public void onRetriesExhausted(Throwable throwable) {
                logger.warning("Failed to submit logs due to network errors: " + throwable.getMessage());
                // The sent entries are also removed once retries run out, so those entries are dropped.
                removeSent(batch.size());
            }
        });
    }

    private void removeSent(int count) {
        synchronized (this.logs) {
            // Math.min guards against a buffer that has shrunk since the snapshot. For example, a
            // batch of 10 with only 6 entries left clears 6 instead of throwing
            // IndexOutOfBoundsException.
            this.logs.subList(0, Math.min(count, this.logs.size())).clear();
        }
    }
}
