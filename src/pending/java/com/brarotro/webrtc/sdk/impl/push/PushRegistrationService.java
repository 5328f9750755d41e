/*
 * Registers, updates and removes this device's Firebase push token with a remote push service
 * through Retrofit, and keeps the last successfully registered token in SharedPreferences so later
 * calls can name it. registerForPush asks Firebase for a token and, once that task completes,
 * moves the network save onto Runner.runInBackground. updatePushRegistration and
 * unregisterFromPush also run their blocking execute() calls through that runner. The stored
 * token, under a single preference key, is the shared state: a successful save or update writes
 * it, a successful unregister removes it, and unregisterFromPush sends nothing when it is absent.
 * Registration outcomes reach the caller only through the optional event listener.
 */
package com.brarotro.webrtc.sdk.impl.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brarotro.webrtc.sdk.api.event.listener.EventListener;
import com.brarotro.webrtc.sdk.api.model.push.EnablePushNotificationResult;
import com.brarotro.webrtc.sdk.api.model.push.Status;
import com.brarotro.webrtc.sdk.impl.util.Runner;
import com.brarotro.webrtc.sdk.logging.Logger;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PushRegistrationService {

    private static final Logger LOGGER = Logger.getLogger(PushRegistrationService.class.getName());

    /**
     * Serves both as the SharedPreferences file name and as the key inside that file.
     */
    private static final String OLD_DEVICE_TOKEN_PREF = "com.brarotro.brarotro-rtc.OLD_DEVICE_TOKEN";

    /**
     * Built once at class load by the static block below and shared by every call.
     */
    private static final PushRegistrationAPI pushRegistrationAPI;

    static {
        // Gson converts request and response bodies to and from JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.rtc-vendor.example/webrtc/1/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        pushRegistrationAPI = retrofit.create(PushRegistrationAPI.class);
    }

    /**
     * Throws on any reflective attempt to construct it; every member is static.
     */
    private PushRegistrationService() {
        throw new IllegalStateException("Cannot instantiate PushRegistrationService class");
    }

    /**
     * Runs on the background runner, and accessToken arrives already prefixed with "Bearer " by
     * unregisterFromPush. The stored token is cleared only when the HTTP status is 2xx and the
     * body reports it unregistered. Otherwise, and on IOException, it is kept, so a later
     * unregisterFromPush reads and sends it again.
     */
    private static void deletePushRegistration(String accessToken, String currentToken, Context context) {
        try {
            LOGGER.info("[FCM] Unregistering device token [" + currentToken + "] from push.");
            DeletePushRegistrationRequest request = new DeletePushRegistrationRequest(currentToken);
            Response<DeletePushRegistrationResponse> response = pushRegistrationAPI.unregister(request, accessToken).execute();
            if (response.raw().isSuccessful() && isTokenUnregistered(response.body())) {
                removeTokenFromSharedPreferences(context);
            } else {
                LOGGER.info("[FCM] Failed to unregister device token [" + currentToken + "] from push.");
            }
        } catch (IOException e) {
            LOGGER.warning("[FCM] Failed to unregister device token: " + e.getMessage());
        }
    }

    /**
     * Builds "code message", for example "404 Not Found", and appends the error body after a
     * semicolon when one is present.
     */
    private static String getErrorMessage(Response<UpdatePushRegistrationResponse> response) {
        String message = String.format(Locale.getDefault(), "%d %s", response.raw().code(), response.raw().message());
        if (response.errorBody() != null) {
            message = String.format("%s; %s", message, response.errorBody());
        }
        return message;
    }

    /**
     * Returns null when no token has been saved yet.
     */
    private static String getTokenFromSharedPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OLD_DEVICE_TOKEN_PREF, Context.MODE_PRIVATE);
        return prefs.getString(OLD_DEVICE_TOKEN_PREF, null);
    }

    /**
     * A missing body counts as not unregistered.
     */
    private static boolean isTokenUnregistered(DeletePushRegistrationResponse body) {
        return body != null && body.getUnregistered();
    }

    /**
     * A failed task and a null token are treated alike: the listener gets ERROR and no network
     * call is made. isSuccessful is checked first, so getResult is only read from a successful
     * task.
     */
    private static void handleTokenResult(Task<String> task, EventListener<EnablePushNotificationResult> eventListener, String accessToken, Context context, String appName) {
        if (!task.isSuccessful() || task.getResult() == null) {
            LOGGER.error("[FCM] Could not obtain Firebase device token.");
            sendResult(eventListener, Status.ERROR, "Could not obtain Firebase device token.");
            return;
        }
        registerDeviceToken(accessToken, context, task.getResult(), appName, eventListener);
    }

    /**
     * The completion callback hands the work to the background runner, so the blocking execute()
     * call runs off the callback thread.
     */
    private static void queueRegistration(EventListener<EnablePushNotificationResult> eventListener, String accessToken, Context context, String appName, Task<String> task) {
        Runner.runInBackground(() -> handleTokenResult(task, eventListener, accessToken, context, appName));
    }

    /**
     * Builds the Bearer header here from the raw access token and sends the new token with
     * appName. On a 2xx status the listener gets SUCCESS and the token is stored for later update
     * and unregister calls. A non-2xx status or an IOException gives ERROR with a message and
     * leaves the stored token unchanged.
     */
    private static void registerDeviceToken(String accessToken, Context context, String newAppToken, String appName, EventListener<EnablePushNotificationResult> eventListener) {
        String bearer = "Bearer " + accessToken;
        try {
            LOGGER.info("[FCM] Registering device token [" + newAppToken + "] for push.");
            SavePushRegistrationRequest request = new SavePushRegistrationRequest(newAppToken, appName);
            Response<?> response = pushRegistrationAPI.save(request, bearer).execute();
            if (response.raw().isSuccessful()) {
                sendResult(eventListener, Status.SUCCESS, "Push registration successfully saved.");
                saveTokenToSharedPreferences(context, newAppToken);
            } else {
                String error = "Failed to save device token. Error: " + response.raw().message();
                LOGGER.error("[FCM] " + error);
                sendResult(eventListener, Status.ERROR, error);
            }
        } catch (IOException e) {
            String error = "Failed to save device token. Connection error: " + e.getMessage();
            LOGGER.error("[FCM] " + error);
            sendResult(eventListener, Status.ERROR, error);
        }
    }

    /**
     * Returns at once; the outcome arrives later through eventListener, and when that is null
     * nothing is reported.
     */
    public static void registerForPush(String accessToken, String appName, Context context, EventListener<EnablePushNotificationResult> eventListener) {
        LOGGER.info("[FCM] Registering user for push.");
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        Task<String> tokenTask = firebaseMessaging.getToken();
        tokenTask.addOnCompleteListener(task -> queueRegistration(eventListener, accessToken, context, appName, task));
    }

    private static void removeTokenFromSharedPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OLD_DEVICE_TOKEN_PREF, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences right away and writes to disk asynchronously.
        prefs.edit().remove(OLD_DEVICE_TOKEN_PREF).apply();
    }

    private static void runDeletePushRegistration(String accessToken, String currentToken, Context context) {
        deletePushRegistration(accessToken, currentToken, context);
    }

    private static void runUpdateDeviceToken(Context context, String newToken) {
        updateDeviceToken(context, newToken);
    }

    private static void saveTokenToSharedPreferences(Context context, String currentToken) {
        SharedPreferences prefs = context.getSharedPreferences(OLD_DEVICE_TOKEN_PREF, Context.MODE_PRIVATE);
        // Overwrites any previously stored token.
        prefs.edit().putString(OLD_DEVICE_TOKEN_PREF, currentToken).apply();
    }

    private static void sendResult(EventListener<EnablePushNotificationResult> eventListener, Status error, String errorMessage) {
        // A null listener drops the result.
        if (eventListener != null) {
            eventListener.onEvent(new EnablePushNotificationResult(error, errorMessage));
        }
    }

    /**
     * Adds the "Bearer " prefix before the background hop. When no token is stored it returns
     * without any network call.
     */
    public static void unregisterFromPush(String sessionToken, Context context) {
        String bearer = "Bearer " + sessionToken;
        String oldToken = getTokenFromSharedPreferences(context);
        if (oldToken == null) {
            return;
        }
        Runner.runInBackground(() -> runDeletePushRegistration(bearer, oldToken, context));
    }

    /**
     * Sends the old and new tokens with no access token header. oldToken is null when nothing has
     * been saved. Failures are only logged, and only a successful update replaces the stored token.
     */
    private static void updateDeviceToken(Context context, String newToken) {
        try {
            String oldToken = getTokenFromSharedPreferences(context);
            LOGGER.info("[FCM] Got old token, OLD one: [" + oldToken + "] (NEW one: [" + newToken + "]).");
            UpdatePushRegistrationRequest request = new UpdatePushRegistrationRequest(oldToken, newToken);
            Response<UpdatePushRegistrationResponse> response = pushRegistrationAPI.update(request).execute();
            if (!response.raw().isSuccessful()) {
                LOGGER.warning("[FCM] Error updating token registration for NEW token: [" + newToken + "] (OLD one: [" + oldToken + "]). Message: " + getErrorMessage(response));
            } else {
                saveTokenToSharedPreferences(context, newToken);
            }
        } catch (IOException e) {
            LOGGER.warning("[FCM] Error updating token registration for NEW token: [" + newToken + "]. Message: " + e.getMessage());
        }
    }

    public static void updatePushRegistration(Context context, String newToken) {
        LOGGER.info("[FCM] Updating token registration, NEW one: [" + newToken + "].");
        // Returns at once; the lambda holds context and newToken until the runner executes it.
        Runner.runInBackground(() -> runUpdateDeviceToken(context, newToken));
    }
}
