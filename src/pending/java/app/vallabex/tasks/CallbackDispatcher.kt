package app.vallabex.tasks

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.clevertap.android.sdk.inbox.CTInboxController
import com.clevertap.android.sdk.pushnotification.PushProviders
import com.clevertap.android.sdk.task.OnFailureListener
import com.clevertap.android.sdk.task.OnSuccessListener
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hbb20.CountryCodePicker
import com.brarotro.webrtc.sdk.api.event.listener.IncomingCallEventListener
import com.brarotro.webrtc.sdk.api.event.rtc.IncomingWebrtcCallEvent
import com.brarotro.webrtc.sdk.api.model.CallStatus
import com.brarotro.webrtc.sdk.api.model.stats.AudioStats
import com.brarotro.webrtc.sdk.api.model.stats.CurrentMediaStats
import com.brarotro.webrtc.sdk.impl.log.LogService
import com.brarotro.webrtc.sdk.impl.log.MediaExtractedStatsLogEvent
import com.brarotro.webrtc.sdk.impl.stats.CodecWeight
import com.brarotro.webrtc.sdk.impl.stats.ExtractedStats
import com.brarotro.webrtc.sdk.impl.stats.MediaStatsAdapter
import com.brarotro.webrtc.sdk.impl.stats.MediaStatsDiffUtil
import com.brarotro.webrtc.sdk.impl.stats.NetworkQualityStatistics
import com.brarotro.webrtc.sdk.impl.stats.monitor.PeerConnectionMediaMonitor
import com.mukeshsolanki.OnOtpCompletionListener
import com.vallabex.R
import com.vallabex.domain.location.LocationFetcher
import com.vallabex.presenter.view.auth.MobileNumberActivity
import com.vallabex.presenter.view.auth.OtpConfirmation
import com.vallabex.presenter.view.emergency.EmergencyActivity
import com.vallabex.presenter.view.emergency.EmpMap
import com.vallabex.presenter.view.inappcalling.InAppCallingActivity
import com.vallabex.presenter.view.schedule_ride.PinLocationFromMapActivity
import com.vallabex.presenter.view.service.MyFirebaseMessagingService
import com.vallabex.presenter.view.service.`MyFirebaseMessagingService$incomingCallEventListener$1$1`
import com.vallabex.presenter.view.service.ServiceHelper
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import kotlin.text.Charsets
import org.json.JSONObject
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

/**
 * A single object serves many unrelated callback interfaces. target must be of the type each
 * method casts it to, or the cast throws ClassCastException. kind picks the branch in the methods
 * that serve several roles.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) :
    RTCStatsCollectorCallback,
    OnCompleteListener<Any?>,
    OnFailureListener<Any?>,
    OnSuccessListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>,
    Consumer<Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    CountryCodePicker.PhoneNumberValidityChangeListener,
    OnOtpCompletionListener,
    ActivityResultCallback<Any?>,
    GoogleMap.OnMyLocationChangeListener,
    IncomingCallEventListener,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    FileDownloadTask.Callback,
    FlowableOnSubscribe<Any?>,
    MetricsLoggerClient.EngagementMetricsLoggerInterface

{

    // Returning false reports the accessibility action as not handled when target.p is unset.
    override fun a(view: View): Boolean {
        target as BottomSheetDragHandleView
        if (!target.p) {
            return false
        }
        val bottomSheetBehavior = target.n
        val canHalfExpand = !bottomSheetBehavior.o
        // Collapsed goes to half-expanded (6) or expanded (3), and expanded goes to half-expanded
        // (6) or collapsed (4), depending on canHalfExpand. Any other state goes to collapsed, or
        // to expanded when target.q is set.
        val state = when (bottomSheetBehavior.a0) {
            BottomSheetBehavior.STATE_COLLAPSED -> if (canHalfExpand) 6 else 3
            BottomSheetBehavior.STATE_EXPANDED -> if (canHalfExpand) 6 else 4
            else -> if (!target.q) 4 else 3
        }

        bottomSheetBehavior.e(state)
        return true
    }

    override fun accept(p0: Any?) {
        val message = p0 as TriggeredInAppMessage
        target as FirebaseInAppMessaging
        val display = target.d
        // When target.d is null, the triggered message is dropped without being shown.
        if (display != null) {
            val inAppMessage = message.a
            val factory = target.a
            display.displayMessage(
                inAppMessage,
                DisplayCallbacksImpl(
                    factory.a,
                    factory.b,
                    factory.c,
                    factory.d,
                    factory.e,
                    factory.f,
                    factory.g,
                    inAppMessage,
                    message.b
                )
            )
        }
    }

    override fun apply(p0: Any?): Any? {
        val reformedSessionEvent =
            SessionEvents.b.b(p0 as SessionEvent)
        Log.d("EventGDTLogger", "Session Event: $reformedSessionEvent")

        // The reformed event is sent as UTF-8 bytes.
        return reformedSessionEvent.toByteArray(Charsets.UTF_8)
    }

    override fun b(file: File) {
        val slaves = target as List<ModelManager.TaskHandler>

        // Weights file: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data
        var tensorMap: HashMap<String, MTensor>? = null
        // When CrashShieldHandler.b returns true, parsing is skipped and tensorMap stays null, so
        // no model is built.
        if (!CrashShieldHandler.b(Utils::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than the length prefix, or shorter than prefix plus header,
                // leaves tensorMap null.
                if (available >= 4) {
                    val buffer = ByteBuffer.wrap(bytes, 0, 4)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = buffer.getInt()
                    var offset = headerLength + 4
                    if (available >= offset) {
                        val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val names = header.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // Sorting fixes the order in which float blocks are consumed, so the file
                        // must store them in that same order.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, MTensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = header.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            var size = 1
                            for (index in shape.indices) {
                                shape[index] = shapeArray.getInt(index)
                                size *= shape[index]
                            }
                            val byteCount = size * 4
                            val next = offset + byteCount
                            // If any tensor runs past the end of the file, the whole map is
                            // dropped rather than kept partly filled. A header with no names
                            // yields an empty map.
                            if (next > available) {
                                complete = false
                                break
                            }
                            val tensorBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            tensorBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = MTensor(shape)
                            tensorBuffer.asFloatBuffer().get(tensor.c, 0, size)
                            parsed[key] = tensor
                            offset = next
                        }
                        if (complete) {
                            tensorMap = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                CrashShieldHandler.a(e, Utils::class.java)
            }
        }

        // Tensor names are mapped to the model's own names where a mapping exists
        var renamedTensorMap: HashMap<String, MTensor>? = null
        if (tensorMap != null) {
            val renamed = HashMap<String, MTensor>()
            val mapping: Map<*, *>? = if (!CrashShieldHandler.b(Model::class.java)) {
                try {
                    Model.m
                } catch (e: Throwable) {
                    CrashShieldHandler.a(e, Model::class.java)
                    null
                }
            } else {
                null
            }
            var complete = true
            // Names absent from the mapping keep their own name. A mapping entry whose value is
            // null aborts the rename, and no model is built.
            for ((name, tensor) in tensorMap) {
                var key: String = name
                if (mapping!!.containsKey(name)) {
                    val mapped = mapping[name] as String?
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    key = mapped
                }
                renamed[key] = tensor
            }
            if (complete) {
                renamedTensorMap = renamed
            }
        }

        val model =
            if (renamedTensorMap != null) {
                // If the Model constructor throws, model is null and no task handler is
                // registered.
                try {
                    Model(renamedTensorMap)
                } catch (e: Exception) {
                    null
                }
            } else null
        if (model != null) {
            // Each task gets its own "<a>_<d>_rule" key, with a callback that shares the one
            // model.
            for (task in slaves) {
                val ruleUseCaseKey = "${task.a}_${task.d}_rule"

                val ruleUseCaseCallBack =
                    com.facebook.appevents.codeless.a_2(10, task, model)
                ModelManager.TaskHandler.Companion.b(task.c, ruleUseCaseKey, ruleUseCaseCallBack)
            }
        }
    }

    override fun c(): Any? {
        // kind 5 and 6 return the store's result. kind 7 and the default branch act for their side
        // effect and return null.
        if (kind == 5) {
            target as ClientHealthMetricsStore
            return target.h()
        } else if (kind == 6) {
            target as EventStore
            return target.f()
        } else if (kind == 7) {
            target as Uploader
            target.i.a()
        } else {
            target as WorkInitializer
            for (context in target.b.c0() as Iterable<TransportContext>) {
                // Every context listed by target.b is handed to target.c with 1.
                target.c.a(context, 1)
            }
        }

        return null
    }

    override fun d(p0: Any?) {
        val result = p0 as ActivityResult?
        target as EmergencyActivity
        // Only RESULT_OK with a non-empty "contacts" extra is handled. TextUtils.isEmpty is also
        // true for null.
        if (result != null && result.n == Activity.RESULT_OK) {
            val intent = result.o
            if (intent != null) {
                val extras = intent.getStringExtra("contacts")
                if (!TextUtils.isEmpty(extras)) {
                    try {
                        val empMapType = object : TypeToken<ArrayList<EmpMap>>() {}.type
                        val contacts: ArrayList<EmpMap> =
                            Gson().fromJson(extras, empMapType)
                        target.onContactsSelected(contacts)
                    } catch (e: Exception) {
                        com.vallabex.domain.utils.Utils.logError(e)
                    }
                }
            }
        }
    }

    override fun e(container: ComponentContainer): Any? {
        // kind 10 returns target itself as the component. kind 14 builds through the in-app
        // messaging registrar, and every other kind through the display registrar.
        if (kind == 10) {
            return target
        } else if (kind == 14) {
            return FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
        } else {
            return FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
        }
    }

    override fun f(emitter: FlowableEmitter<Any?>) {
        // Only dereferences the module's trigger source
        target as ProgrammaticContextualTriggerFlowableModule
        target.a.javaClass
    }

    override fun g(p0: Any?): Task<Any?> {
        return Tasks.e<Any?>(target as ConfigFetchHandler.FetchResponse)
    }

    override fun h(bytes: ByteArray) {
        val event = Event.f(bytes)
        (target as Transport<ByteArray>).a(event)
    }

    override fun i(provider: Provider<Any?>) {
        // kind 11 keeps the native component once the provider delivers it. Any other kind
        // subscribes target to Remote Config rollouts.
        if (kind == 11) {
            target as CrashlyticsNativeComponentDeferredProxy
            Logger.b.b("Crashlytics native component now available.", null)
            val instance = provider.get() as CrashlyticsNativeComponent
            target.b.set(instance)
        } else {
            (provider.get() as FirebaseRemoteConfigInterop).a(target as CrashlyticsRemoteConfigListener)
            Logger.b.b("Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun j(location: Location) {
        target as PinLocationFromMapActivity
        // The camera moves to the pinned point only on the first fix, before locationReceived is
        // set. Later fixes only update currentLocation.
        if (!target.locationReceived && PinLocationFromMapActivity.pinnedLatLng != null) {
            val map = target.googleMap!!
            val latLng = PinLocationFromMapActivity.pinnedLatLng ?: return
            map.c(CameraUpdateFactory.a(latLng))
        }

        target.currentLocation = location
        target.locationReceived = true
    }

    override fun k() {
        target as OtpConfirmation

        target.binding.pinView.performClick()
    }

    override fun l(p0: Boolean) {
        target as MobileNumberActivity

        // Validity, the enabled state and the button background are always set together, so the
        // button never looks active while disabled.
        if (p0) {
            target.isNumberValid = true
            target.binding.continueButton.isEnabled = true
            val back = ContextCompat.getDrawable(target, R.drawable.btn_rounded_900)
            target.binding.continueButton.background = back
        } else {
            target.isNumberValid = false
            target.binding.continueButton.isEnabled = false
            val back = ContextCompat.getDrawable(target, R.drawable.btn_gray)
            target.binding.continueButton.background = back
        }
    }

    override fun onComplete(p0: Task<Any?>) {
        target as LocationFetcher
        // The location is updated only when p0.r() holds and p0.n() is non-null. Other completions
        // change nothing.
        if (p0.r() && p0.n() != null) {
            target.lastLocation = p0.n() as Location
            target.updateListener?.onLocationUpdate(p0.n() as Location, target.priority)
        }
    }

    override fun onFailure(p0: Any?) {
        // kind 2 carries a single String target, and any other kind carries a list of Strings.
        if (kind == 2) {
            target as String
            CTInboxController.c(target, p0 as Exception?)
        } else {
            target as ArrayList<String>
            CTInboxController.b(target, p0 as Exception?)
        }
    }

    override fun onIncomingWebrtcCall(event: IncomingWebrtcCallEvent?) {
        target as MyFirebaseMessagingService
        val incomingWebrtcCall = event?.getIncomingWebrtcCall()
        // The event listener is attached before the active-call check, so it is set even when no
        // UI is launched.
        if (incomingWebrtcCall != null) {
            // Compiler-generated call event listener of the service
            incomingWebrtcCall.setEventListener(`MyFirebaseMessagingService$incomingCallEventListener$1$1`(target))
        }

        val call = MyFirebaseMessagingService.brarotroRtc.getActiveCall()
        // The call service and screen start only for an active call that has not finished.
        if (call != null && call.status() != CallStatus.FINISHED) {
            ServiceHelper.startCallService(
                target.applicationContext,
                "incoming_call_start"
            )
            val incomingCallIntent =
                Intent(target.applicationContext, InAppCallingActivity::class.java)
            // A new task is required because the activity is started from a service context.
            incomingCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            incomingCallIntent.action = "incoming_call_start"
            target.startActivity(incomingCallIntent)
        }
    }

    override fun onStatsDelivered(p0: RTCStatsReport) {

        target as PeerConnectionMediaMonitor

        val adapterFlag = target.j
        val mediaStats = MediaStatsAdapter.a(p0, adapterFlag)
        val ringBuffer = target.e
        val previous = ringBuffer.get("total") as ExtractedStats?
        val current = mediaStats
        val diff = MediaStatsDiffUtil.c(previous, current, adapterFlag)
        val inboundStats = diff.b()
        val callStats = diff.a
        if (inboundStats != null) {
            val currentOutbound = diff.a()
            if (currentOutbound != null) {
                val rtt = callStats.c
                if (rtt != null) {
                    // Inbound codec is preferred and outbound is the fallback. The same choice is
                    // repeated for the pushed stats.
                    val codec = if (inboundStats.c != null) {
                        inboundStats.c
                    } else {
                        currentOutbound.c
                    }
                    if (codec == null) {
                        PeerConnectionMediaMonitor.l.a("Codec is null, skipping mos calculation...")
                    } else {
                        // R-factor from latency and packet loss, mapped to a MOS score
                        val roundTripDelay = rtt
                        val jitter = inboundStats.j
                        val packetsReceived = inboundStats.d
                        val packetsLost = inboundStats.f.toLong()
                        val latency = roundTripDelay + 2 * jitter
                        val effectiveLatency = latency + 10L
                        val totalPackets = packetsReceived + packetsLost
                        var rfactor =
                            if (effectiveLatency >= 160) 93.2 - (latency + -110) / 10.0 else 93.2 - effectiveLatency / 40.0
                        // Loss percentage uses Long division, so it is truncated to a whole
                        // percent. 10 lost of 1000 gives 1.0, and 1 lost of 150 gives 0.0. No
                        // packets at all counts as no loss.
                        val fractionLost = if (totalPackets == 0L) 0.0 else (packetsLost * 100 / totalPackets).toDouble()
                        // The codec name, upper-cased, must match a CodecWeight constant, since
                        // valueOf throws for any other name. Its weight scales how much each lost
                        // percent costs.
                        val weight = CodecWeight.valueOf(codec.uppercase(Locale.getDefault())).n

                        rfactor -= 2.5 * fractionLost * weight
                        // A negative R-factor is pinned to the floor score 1.0. Otherwise the
                        // cubic maps R to MOS, rounded to two places. With rfactor 89.95 and no
                        // loss, mos = 10.05 * (29.95 * 0.00062965) + 4.14825, about 4.338, which
                        // becomes 4.34.
                        val mos = if (rfactor < 0) {
                            1.0
                        } else {
                            val mos =
                                (100 - rfactor) * ((rfactor - 60) * (7.0E-6 * rfactor)) + (0.035 * rfactor + 1.0)
                            val MOS_FOR_USER = mos + java.lang.Double.MIN_NORMAL
                            val MOS_IN2DIGITS = Math.round(MOS_FOR_USER * 100.0) / 100.0
                            MOS_IN2DIGITS
                        }
                        val quality = NetworkQualityStatistics(mos)
                        // The first report has no stored sample to diff against, so nothing is
                        // pushed for it. A score of exactly 1.0 is also kept from the client.
                        if (previous != null && mos != 1.0) {
                            callStats.e = mos
                            if (target.d != null) {
                                val statsToPushToClient = CurrentMediaStats()
                                val audioStatsToPushToClient = AudioStats()
                                audioStatsToPushToClient.setRoundTripTime(callStats.c)
                                audioStatsToPushToClient.setJitter(inboundStats.j)
                                val codec2 =
                                    if (inboundStats.c != null) inboundStats.c else currentOutbound.c
                                audioStatsToPushToClient.setCodec(codec2)
                                audioStatsToPushToClient.setPacketsLost(inboundStats.f)
                                audioStatsToPushToClient.setPacketsReceived(inboundStats.d)
                                audioStatsToPushToClient.setBytesReceived(inboundStats.e)
                                audioStatsToPushToClient.setPacketsSent(currentOutbound.d)
                                audioStatsToPushToClient.setRetransmittedPacketsSent(
                                    currentOutbound.f
                                )
                                audioStatsToPushToClient.setBytesSent(currentOutbound.e)
                                audioStatsToPushToClient.setRetransmittedBytesSent(
                                    currentOutbound.g
                                )
                                statsToPushToClient.setCurrentAudioStats(audioStatsToPushToClient)
                                target.d.a(quality, statsToPushToClient)
                            }
                        }
                    }
                }
            }
        }
        val event = MediaExtractedStatsLogEvent()
        LogService.f.a.add(event)

        // The current sample is stored only after the diff is taken, so the next report is
        // compared against this one. The log event and the stored sample happen even when no score
        // was computed.
        ringBuffer.put("total", mediaStats)
        val ts = mediaStats.a.c
        if (ts != null) {
            // A timestamp is recorded only when the sample carries one.
            target.k.add(ts)
        }
        target.b(p0)
    }

    override fun onSuccess(p0: Any?) {
        // kind 4 forwards to PushProviders. Otherwise target must be a one-argument function, and
        // the result is passed to it.
        if (kind == 4) {
            PushProviders.a(target as PushProviders, p0 as Void?)
        } else {
            val function = target as (Any?) -> Any?
            function.invoke(p0)
        }
    }
}
