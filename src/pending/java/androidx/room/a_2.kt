/*
 * Runs one of two actions on a MultiInstanceInvalidationClient, chosen by n; kind 0 reaches the
 * client's service only when it is set.
 */
package androidx.room

import android.os.RemoteException
import android.util.Log

/** Kind 0 registers the invalidation callback of [o]; any other kind removes its observer. */
class a_2(
    @JvmField val o: MultiInstanceInvalidationClient,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        when (n) {
            0 -> {
                try {
                    val service = o.f
                    if (service != null) {
                        o.d = service.J0(o.g, o.a)
                        o.b.a(o.observer)
                    }
                } catch (exception: RemoteException) {
                    // A RemoteException is logged and swallowed, so run returns normally and the
                    // later observer step is skipped.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", exception)
                }
            }
            else -> {
                o.b.c(o.observer)
            }
        }
    }
}
