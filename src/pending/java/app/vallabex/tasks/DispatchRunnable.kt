/*
 * Runs one of twenty numbered actions, or a fallback action, on behalf of many unrelated library
 * and app objects, so that each can be posted as a plain Runnable. The constructor pairs an
 * untyped target with an integer selector, and run casts the target to the type that selector
 * expects. A mismatched pair fails with ClassCastException at the cast. Several branches wrap the
 * library call in the CrashShieldHandler guard: they skip work when its b check is true and send
 * caught throwables to its a method. The other branches do no such guarding.
 */
package app.vallabex.tasks

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.InvalidationTracker
import com.clevertap.android.sdk.variables.CTVariables
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.ClosingFuture
import com.google.firebase.installations.FirebaseInstallations
import com.brarotro.webrtc.sdk.impl.device.bluetooth.BluetoothManager
import com.brarotro.webrtc.sdk.impl.log.LogService
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.view.activity.BaseActivity
import com.vallabex.presenter.view.activity.BaseActivityClickListener
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.auth.SplashLogin
import com.vallabex.presenter.view.drawer_menu.HelpActivity
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity
import com.vallabex.presenter.view.splash.SplashNewActivity
import rtc.RtcAccessor
import timber.log.Timber
import java.io.Closeable
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.logging.Level
import org.json.JSONArray

/**
 * instance is the receiver of the action and must match what type selects; for example, type 10
 * needs a Closeable, and any type outside 0 to 19 needs a ViewObserver.
 */
class DispatchRunnable(val instance:Any, val type:Int) :Runnable {
    /**
     * Each call performs exactly one branch, and nothing here stops the same object from being run
     * again.
     */
    override fun run() {
        @Suppress("DEPRECATION")
        when(type){
            0-> (instance as LogService).a()
            1-> {
                val processLifecycleOwner = instance as ProcessLifecycleOwner
                // When o is zero, p is set and ON_PAUSE is sent through s.f before the second
                // check reads p.
                if (processLifecycleOwner.o == 0) {
                    processLifecycleOwner.p = true
                    processLifecycleOwner.s.f(Lifecycle.Event.ON_PAUSE)
                }
                // Because p may have been set just above, a run with both o and n at zero sends
                // ON_PAUSE and then ON_STOP, in that order, and then sets q.
                if (processLifecycleOwner.n == 0 && processLifecycleOwner.p) {
                    processLifecycleOwner.s.f(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.q = true
                }
            }
            2-> {
                val invalidationTracker = (instance as InvalidationTracker)
                // Clearing h, calling j.d() and closing i all happen while holding the monitor of
                // m, so any other code that locks m sees them as one step.
                synchronized(invalidationTracker.m) {
                    invalidationTracker.h = false
                    invalidationTracker.j.d()
                    val obsOpenHelper = invalidationTracker.i
                    // i may be null, in which case only the first two steps take effect.
                    if (obsOpenHelper != null) {
                        obsOpenHelper.close()
                    }
                }
            }
            3-> CTVariables.a(instance as CTVariables)
            4-> {
                val reason = instance as FlushReason
                // If the shield check reports the class as blocked, the flush is skipped silently;
                // otherwise, a throwable from d goes to the shield instead of the caller.
                if (!CrashShieldHandler.b(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.d(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(e, AppEventQueue::class.java)
                    }
                }
            }
            5-> {
                val applicationId = instance as String
                if (!CrashShieldHandler.b(CodelessManager::class.java)) {
                    try {
                        val parameters = Bundle()
                        val attributionIdentifiers = AttributionIdentifiers.a(FacebookSdk.a())

                        // extinfo is a five-entry JSON array in fixed order: device model,
                        // attribution id, a constant "0", "1" or "0" from AppEventUtility.c(), and
                        // the locale tag; missing model or id become empty strings so positions
                        // never shift.
                        val extInfoArray = JSONArray()
                        if (Build.MODEL != null) extInfoArray.put(Build.MODEL) else extInfoArray.put("")

                        if (attributionIdentifiers != null && attributionIdentifiers.a() != null) extInfoArray.put(
                            attributionIdentifiers.a()
                        ) else extInfoArray.put("")

                        extInfoArray.put("0")
                        if (AppEventUtility.c()) extInfoArray.put("1") else extInfoArray.put("0")

                        // If reading the SDK context's configuration throws or yields null, the
                        // JVM default locale is used, so a locale with language en and country US
                        // contributes "en_US".
                        var locale: Locale? = null
                        locale = try {
                            FacebookSdk.a().getResources().getConfiguration().locale
                        } catch (e: java.lang.Exception) {
                            null
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        extInfoArray.put(locale!!.language + "_" + locale.country)
                        val extInfo = extInfoArray.toString()
                        parameters.putString("device_session_id", CodelessManager.a())
                        parameters.putString("extinfo", extInfo)
                        // The request path is the application id followed by
                        // "/app_indexing_session", formatted with Locale.US so digits in the id
                        // are not localized.
                        val request = GraphRequest(
                            null, String.format(Locale.US, "%s/app_indexing_session", applicationId), parameters,
                            HttpMethod.POST, null
                        )
                        // A null response body counts as disabled, as does a body without the
                        // is_app_indexing_enabled key.
                        val response = request.c().b
                        CodelessManager.g.set(
                            response != null && response.optBoolean("is_app_indexing_enabled", false)
                        )
                        // When disabled, e is cleared; when enabled, c() is called on d only if d
                        // is non-null.
                        if (!CodelessManager.g.get()) {
                            CodelessManager.e = null
                        } else {
                            val currentDevice = CodelessManager.d
                            @Suppress("DEPRECATION")
                            currentDevice?.c()
                        }
                        // h is reset only when every step above completes; a throw jumps to the
                        // shield handler with h left unchanged.
                        CodelessManager.h = false
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(e, CodelessManager::class.java)
                    }
                }
            }
            6-> {
                val codelessMatcher = instance as CodelessMatcher
                if (!CrashShieldHandler.b(CodelessMatcher::class.java)) {
                    try {
                        codelessMatcher.b()
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(e, CodelessMatcher::class.java)
                    }
                }
            }
            7-> {
                val workInitializer = instance as WorkInitializer
                // The work is not done inline here: a new GuardedTask with selector 8 is handed to
                // d.b for execution there.
                workInitializer.d.b(GuardedTask(workInitializer, 8))
            }
            8-> (instance as CarouselLayoutManager).n1()
            9-> (instance as MaterialBackOrchestrator).a(true)
            10-> {
                val closeable = instance as Closeable

                // IOException and RuntimeException from close are logged at WARNING on
                // ClosingFuture's logger and swallowed; Errors still propagate to the caller.
                try {
                    closeable.close()
                } catch (e: IOException) {
                    ClosingFuture.a.log(Level.WARNING, "thrown by close()", e)
                } catch (e2: RuntimeException) {
                    ClosingFuture.a.log(Level.WARNING, "thrown by close()", e2)
                }

            }
            11-> {
                (instance as FirebaseInstallations).d(false)
            }
            12-> {
                val bluetoothManager = instance as BluetoothManager
                val state = bluetoothManager.h
                // Nothing happens unless the manager is initialized and a headset proxy exists
                // while the state is still SCO_CONNECTING.
                if (state != BluetoothManager.State.UNINITIALIZED) {
                    val headset: BluetoothHeadset? = bluetoothManager.j
                    if (headset != null && state == BluetoothManager.State.SCO_CONNECTING) {
                        val connectedDevices: List<BluetoothDevice> = headset.connectedDevices
                        if (connectedDevices.size > 0) {
                            // Only the first connected device is checked, and it is stored in k
                            // even when its audio turns out not to be connected.
                            val device = connectedDevices[0]
                            bluetoothManager.k = device
                            if (bluetoothManager.j.isAudioConnected(device)) {
                                bluetoothManager.h = BluetoothManager.State.SCO_CONNECTED
                                bluetoothManager.b.a()
                                // Returning here leaves run entirely, so the failure log and c()
                                // below run only when the list is empty or the first device lacks
                                // audio.
                                return
                            }
                        }
                        BluetoothManager.l.e("Bluetooth SCO audio failed to connected after 4 seconds.")
                        bluetoothManager.c()
                    }
                }
            }
            13-> {
                val baseActivity = instance as BaseActivity
                // Push disabling and the logout prompt share one try, so a failure in any of them
                // skips the rest, but the separate try below still clears the cache directory.
                try{
                    val rtc = RtcAccessor.getRtcInstance()
                    // prepareLogout runs before the device token is read from Prefs; if no token
                    // was stored, null is passed on to disablePushNotification.
                    baseActivity.prepareLogout()
                    val token: String? = Prefs.getString(MapScreenActivity.DEVICE_TOKEN, null)
                    Timber.f("DisablePushNotification")
                    Timber.a("executing disablePushNotification...$token")
                    rtc.disablePushNotification(
                        token, baseActivity
                    )
                    Timber.f("DisablePushNotification")
                    Timber.a("executed disablePushNotification...$token")
                    // The message joins a string resource and the app name with a single space;
                    // the listener built with selector 1 receives the popup's action.
                    baseActivity.showAlertPopupWithAction(
                        null, String.format(
                            "%s %s",
                            baseActivity.resources.getString(2131952794),
                            baseActivity.getString(R.string.app_name)
                        ), BaseActivityClickListener(
                            baseActivity, 1
                        )
                    )
                } catch (e:Exception){
                    Utils.logError(e)
                }

                try {
                    BaseActivity.deleteRecursively(baseActivity.cacheDir)
                } catch (e:Exception){
                    Utils.logError(e)
                }
            }
             14-> {
                 val mobileNumberActivity = instance as MobileNumberActivity
                 val imm = mobileNumberActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 0 requests the keyboard without the implicit or forced options, for the
                // bound inputField.
                imm.showSoftInput(mobileNumberActivity.binding.inputField, 0)
            }
            15-> {
                val splashLogin = instance as SplashLogin
                val imm = splashLogin.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(splashLogin.binding.inputField, 0)
            }
            16-> {
                val help = instance as HelpActivity
                // Passes true together with the binding's relative view, the reportProblem view
                // and the activity itself to Data.revealShow.
                Data.revealShow(true, help.binding.relative, help.findViewById(R.id.reportProblem),help)
            }
            17-> {
                // The display names and fields read below are not kept, so the only lasting effect
                // is the add call, which moves the caller's own Calendar back five minutes.
                val scheduleCalendar = instance as Calendar
                scheduleCalendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault()
                )
                scheduleCalendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT, Locale.getDefault()
                )
                scheduleCalendar.getDisplayName(
                    Calendar.AM_PM,
                    Calendar.LONG, Locale.getDefault()
                )
                scheduleCalendar[Calendar.HOUR]
                scheduleCalendar[Calendar.HOUR]
                scheduleCalendar[Calendar.HOUR]
                scheduleCalendar.add(Calendar.MINUTE, -5)
                scheduleCalendar[Calendar.MINUTE]
                scheduleCalendar[Calendar.MINUTE]
            }
            18-> {
                val pinLocationFromMapActivity = instance as PinLocationFromMapActivity

                // Shows the loading string as the address text, with true as the second argument.
                pinLocationFromMapActivity.setAddressText(
                    pinLocationFromMapActivity.getString(
                        R.string.loading
                    ), true
                )

            }
            19-> {
                val splash = instance as SplashNewActivity
                // Calls f on the splash view held by the activity's binding.
                splash.binding.splashView.f()
            }
            else-> {
                // The cast happens before the try, so a wrong target type escapes as
                // ClassCastException rather than reaching the shield handler.
                val observer =    instance as ViewObserver
                if (CrashShieldHandler.b(ViewObserver::class.java)) {
                    return
                }
                try {
                    // AppEventUtility.b is given the observer's weakly held activity; a null
                    // result ends the run.
                    val rootView: View = AppEventUtility.b(observer.n.get() as Activity?)
                        ?: return
                    // The activity is read from n a second time and may be null by now, in which
                    // case nothing is scanned.
                    val activity: Activity? = observer.n.get() as Activity?
                    if (rootView != null && activity != null) {
                        val views: ArrayList<View> = SuggestedEventViewHierarchy.a(rootView)
                        for (view in views) {
                            // Views that SensitiveUserDataUtils.b flags are skipped before their
                            // text is read.
                            if (SensitiveUserDataUtils.b(view)) {
                                continue
                            }
                            val text: String = SuggestedEventViewHierarchy.d(view)
                            // Only texts of 1 to 300 characters get a click listener; an empty
                            // label or one with 301 characters is skipped.
                            if (text.isEmpty() || text.length > 300) {
                                continue
                            }
                            // The activity's local class name is passed along with the view and
                            // its root.
                            ViewOnClickListener.b(view, rootView, activity.localClassName)
                        }
                    }
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    // Ordinary Exceptions are dropped by the catch above, so only Errors and other
                    // non-Exception throwables are reported to the shield handler.
                    CrashShieldHandler.a(e, ViewObserver::class.java)
                }
            }
        }

    }
}
