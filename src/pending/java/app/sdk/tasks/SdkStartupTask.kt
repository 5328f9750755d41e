/*
 * Runs one of two startup jobs chosen by taskType: 0 passes context and applicationId to
 * PushRegistrationService.c, and any other value builds install-event parameters and a
 * GraphRequest for the application. The time of the first install record is stored per application
 * id in the private attribution-tracking preferences. Once a time is stored, later runs skip the
 * request call. Exceptions in that path are swallowed, and other throwables go to
 * CrashShieldHandler.
 */
package app.sdk.tasks

import android.content.Context
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.Logger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.brarotro.webrtc.sdk.impl.push.PushRegistrationService
import org.json.JSONException
import org.json.JSONObject

class SdkStartupTask(
    val context: Context,
    val taskType: Int,
    val applicationId: String
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                PushRegistrationService.c(context, applicationId)
            }

            else -> {
                // When this check on FacebookSdk returns true, the task returns before any
                // preferences are read.
                if (CrashShieldHandler.b(FacebookSdk)) {
                    return
                }
                try {
                    val attributionIdentifiers = AttributionIdentifiers.a(context)
                    val sharedPreferences = context.getSharedPreferences(
                        "com.facebook.sdk.attributionTracking",
                        Context.MODE_PRIVATE
                    )
                    // The key is per application: for applicationId "123" it is "ping123". The
                    // default 0 from getLong means no time has been stored yet.
                    val pingKey = "ping" + applicationId
                    val lastPing = sharedPreferences.getLong(pingKey, 0)
                    val publishParams: JSONObject
                    try {
                        publishParams =
                            AppEventsLoggerUtility.a(
                                AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                attributionIdentifiers,
                                AppEventsLogger.a(context),
                                FacebookSdk.h(
                                    context
                                ),
                                context
                            )
                    } catch (e: JSONException) {
                        // The outer catch of Exception below catches this FacebookException, so a
                        // JSON failure ends the task silently.
                        throw FacebookException("An error occurred while publishing install.", e)
                    }
                    val referrer = AppEventsLoggerImpl.c()
                    if (referrer != null) {
                        // install_referrer is added only when a referrer exists.
                        publishParams.put("install_referrer", referrer)
                    }
                    // The graph path is the id followed by /activities, for example
                    // "123/activities".
                    val request = GraphRequest.h(
                        null,
                        String.format("%s/activities", applicationId),
                        publishParams,
                        null
                    )
                    // The install ping time is stored only once, after the first request without error
                    if (lastPing == 0L && request.c().c == null) {
                        // Because && short-circuits, request.c() runs only when lastPing is 0.
                        val editor = sharedPreferences.edit()
                        editor.putLong(pingKey, System.currentTimeMillis())
                        editor.apply()
                        Logger.Companion.a(
                            LoggingBehavior.APP_EVENTS,
                            "com.facebook.FacebookSdk",
                            "MOBILE_APP_INSTALL has been logged"
                        )
                    }
                } catch (ignored: Exception) {
                } catch (th: Throwable) {
                    // Throwables that are not Exceptions, such as Errors, end up here instead of
                    // propagating.
                    CrashShieldHandler.a(th, FacebookSdk)
                }
            }
        }
    }
}
