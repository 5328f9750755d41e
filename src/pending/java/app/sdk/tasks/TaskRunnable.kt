/*
 * Packs five untyped slots and a taskType so that one Runnable class can run three unrelated jobs,
 * and run casts the slots back to their types. Type 0 forwards a Task, listener, tag, context and
 * string to PushRegistrationService.a. Type 1 moves a map marker and animates its rotation toward
 * the bearing between two positions. Any other type reads JSON from a URL, stores the entry for a
 * key id in a shared reference and signals a Condition. Callers must fill the slots in the order
 * the branch casts them, or run throws ClassCastException.
 */
package app.sdk.tasks

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.animation.LinearInterpolator
import com.facebook.internal.security.OidcSecurityUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Task
import com.brarotro.webrtc.sdk.api.event.listener.EventListener
import com.brarotro.webrtc.sdk.impl.push.PushRegistrationService
import com.vallabex.presenter.view.maps.MapScreenActivity
import com.vallabex.presenter.view.maps.RotateMarkerRunnable
import kotlin.concurrent.withLock
import kotlin.io.readText
import kotlin.jvm.internal.Ref
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject

/**
 * Slot types are not checked at construction, so a mismatch shows up only when run casts the
 * slots.
 */
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val taskType: Int
) : Runnable {

    /**
     * Stores value in fourth and context in fifth. Branch 0 swaps them back, so
     * PushRegistrationService.a receives them in this constructor's order.
     */
    constructor(
        task: Task<String?>?,
        listener: EventListener?,
        tag: String?,
        context: Context?,
        value: String?
    ) : this(task, listener, tag, value, context, 0)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                PushRegistrationService.a(
                    first as Task<String?>?,
                    second as EventListener?,
                    third as String?,
                    fifth as Context?,
                    fourth as String?
                )
            }

            1 -> {
                val marker = first as Marker
                val nextLocation = second as LatLng
                val mapScreenActivity = third as MapScreenActivity
                val currentLocation = fourth as LatLng
                val nextPosition = fifth as LatLng
                // The marker jumps to nextLocation at once, and only its rotation is animated.
                marker.position = nextLocation
                // Bearing from the current to the next position, in degrees
                val currentLatitude = currentLocation.latitude * 3.14159 / 180.0
                val currentLongitude = currentLocation.longitude * 3.14159 / 180.0
                val latitude = nextPosition.latitude * 3.14159 / 180.0
                val longitude = nextPosition.longitude * 3.14159 / 180.0
                // Example: from (0,0) to (0,1), computeX ≈ 0.01745 and computeY = 0, so atan2
                // gives 90°, due east. From (0,0) to (1,0), computeX = 0 and computeY > 0, which
                // gives 0°, due north.
                val computeX = cos(latitude) * sin(longitude - currentLongitude)
                val computeY = (sin(latitude) * cos(currentLatitude)) - (cos(longitude - currentLongitude) * (cos(
                    latitude
                ) * sin(currentLatitude)))
                // Adding 360 and taking the remainder maps atan2's −180..180 onto 0..360, so −90
                // becomes 270.
                val newRot =
                    (Math.toDegrees(atan2(computeX, computeY)) + 360.0) % 360.0
                if (!newRot.isNaN()) {
                    // The rotation is animated only while the camera is not following, otherwise
                    // it stays unchanged.
                    if (!mapScreenActivity.isCameraFollowing) {
                        // Handler() binds to the calling thread's Looper, so this branch must run
                        // on a thread that has one. The runnable receives the new bearing and the
                        // marker's current rotation.
                        val handler = Handler()
                        val start = SystemClock.uptimeMillis()
                        handler.post(
                            RotateMarkerRunnable(
                                mapScreenActivity,
                                start,
                                LinearInterpolator(),
                                newRot.toFloat(),
                                marker.rotation,
                                marker,
                                handler
                            )
                        )
                    }
                }
                // A centred anchor puts the icon's middle on the position, and the marker rotates
                // around that point.
                marker.setAnchor(0.5f, 0.5f)
            }

            else -> {
                // Reads the public key for kid into the result, then wakes the waiting thread
                val condition = fifth as Condition
                val urlValue = first as URL
                val tmpValue = second as Ref.ObjectRef<String?>
                val kid = third as String
                val reentrantLock = fourth as ReentrantLock
                val uc = urlValue.openConnection() as HttpURLConnection
                try {
                    // The whole body is read as UTF-8 before parsing. optString gives an empty
                    // string when kid is absent. A read or parse error is only logged and leaves
                    // tmpValue.element unchanged.
                    val response = InputStreamReader(uc.inputStream, Charsets.UTF_8).buffered().readText()
                    uc.inputStream.close()
                    tmpValue.element = JSONObject(response).optString(kid)
                } catch (e: Exception) {
                    Log.d(
                        OidcSecurityUtil::class.java.name,
                        e.message ?: "Error getting public key"
                    )
                } finally {
                    uc.disconnect()
                    // Signalling in finally wakes the waiting thread after both success and
                    // failure. Condition.signal requires the lock to be held, hence withLock.
                    reentrantLock.withLock {
                        condition.signal()
                    }
                }
            }
        }
    }
}
