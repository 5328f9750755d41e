package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/** Completes the future's completer once [a] finishes and returns [b] as its tag. */
class a_2(
    @JvmField val a: Deferred<*>,
    @JvmField val b: Any?
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // If a has already finished, invokeOnCompletion runs the handler at once, so the completer
        // is still set.
        a.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, a))
        return b
    }
}
