/*
 * Dispatches one Runnable to unrelated tasks through three untyped slots, with n choosing the task
 * and how o, p and q are cast. Each kind must be built with objects of the matching types, because
 * a mismatch fails with ClassCastException inside run rather than at construction. Kinds 6, 7 and
 * 8 share one path: they create a PerfMetric builder, fill a single metric field from p and pass
 * the builder with the process state in q to the TransportManager in o.
 */
package androidx.room

import android.os.Bundle
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

/** Runs one of several tasks over [o], [p] and [q], selected by [n]. */
class c(
    @JvmField val o: Any?,
    @JvmField val p: Any?,
    @JvmField val q: Any?,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (n) {
            11 -> {
                EglRenderer.b(o as EglRenderer, p as CountDownLatch?, q as EglRenderer.FrameListener?)
            }
            10 -> {
                EglRenderer.a(o as EglRenderer, p as EglBase.Context?, q as IntArray?)
            }
            9 -> {
                val pattern = ConfigGetParameterHandler.e
                (o as BiConsumer<String?, ConfigContainer?>)
                    .a(p as String?, q as ConfigContainer?)
            }
            // Kinds 6 to 8 differ only in which PerfMetric setter receives p, so a new metric kind
            // would follow the same four steps.
            8 -> {
                val type = TransportManager.E
                val manager = o as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.j()
                (builder.o as PerfMetric).setNetworkRequestMetric(p as NetworkRequestMetric?)
                manager.d(builder, q as ApplicationProcessState?)
            }
            7 -> {
                val type = TransportManager.E
                val manager = o as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.j()
                (builder.o as PerfMetric).setTraceMetric(p as TraceMetric?)
                manager.d(builder, q as ApplicationProcessState?)
            }
            6 -> {
                val type = TransportManager.E
                val manager = o as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.j()
                (builder.o as PerfMetric).setGaugeMetric(p as GaugeMetric?)
                manager.d(builder, q as ApplicationProcessState?)
            }
            5 -> {
                SessionManager.c(
                    o as SessionManager,
                    p as android.content.Context?,
                    q as PerfSession?
                )
            }
            // The Callable in o is expected to yield a Task; its j receives the executor in p and
            // a c wrapping the completion source in q. Any exception from call or from the cast to
            // Task is caught and handed to completion.a instead of escaping run.
            4 -> {
                val callable = o as Callable<*>
                val executor = p as Executor
                val completion = q as TaskCompletionSource<*>
                val timeout = Utils.a
                try {
                    (callable.call() as Task<Any?>).j(
                        executor,
                        com.google.firebase.crashlytics.internal.common.c(1, completion)
                    )
                } catch (exception: Exception) {
                    completion.a(exception)
                }
            }
            // handler.p runs only if handler.j returned without throwing. FacebookServiceException
            // is caught before FacebookException because the SDK's service exception is a
            // subclass, so the broader branch must come second to leave it reachable.
            3 -> {
                val handler = o as NativeAppLoginMethodHandler
                val request = p as LoginClient.Request
                val extras = q as Bundle
                try {
                    handler.j(request, extras)
                    handler.p(request, extras)
                } catch (exception: FacebookServiceException) {
                    // The details from the exception's o field are forwarded to handler.o, which
                    // receives them in place of the extras.
                    val error = exception.o
                    handler.o(request, error.q, error.b(), error.o.toString())
                } catch (exception: FacebookException) {
                    // A plain FacebookException carries only its message, so the remaining
                    // arguments are passed as null.
                    handler.o(request, null, exception.message, null)
                }
            }
            // Same shape as kind 3 but with one catch, so a service exception is also passed whole
            // to handler.o.
            2 -> {
                val handler = o as CustomTabLoginMethodHandler
                val request = p as LoginClient.Request
                val extras = q as Bundle
                try {
                    handler.j(request, extras)
                    handler.o(request, extras, null)
                } catch (exception: FacebookException) {
                    handler.o(request, null, exception)
                }
            }
            1 -> {
                CTFirebaseMessagingReceiver.a(
                    o as CTFirebaseMessagingReceiver,
                    p as android.content.Context?,
                    q as Bundle?
                )
            }
            0 -> {
                (o as QueryInterceptorDatabase).p.a()
            }
            else -> {
                // Every n not listed above, including negative values, lands here, so an
                // unexpected kind ends in casting o to VideoFileRenderer.
                VideoFileRenderer.a(o as VideoFileRenderer, p as VideoFrame.I420Buffer?, q as VideoFrame?)
            }
        }
    }
}
