/*
 * Choreographer frame callback whose action depends on the constructor used: the Runnable form (n
 * = 0) runs the delegate on each frame it is posted for, and the CancellableContinuation form (n =
 * 1) passes the main coroutine dispatcher and the frame time in nanoseconds to the continuation's
 * o method.
 */
package androidx.profileinstaller;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class c implements Choreographer.FrameCallback {
    public final int n;
    public final Object o;

    public c(CancellableContinuation continuation) {
        n = 1;
        o = continuation;
    }

    public c(Runnable delegate) {
        n = 0;
        o = delegate;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        Object target = o;
        switch (n) {
            case 0:
                ((Runnable) target).run();
                return;
            default:
                int i = HandlerDispatcherKt.a;
                DefaultScheduler defaultIO = Dispatchers.a;
                MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.a;
                // Boxes the primitive frame time so it can be handed to the continuation as an
                // object value.
                Long frameTime = frameTimeNanos;
                ((CancellableContinuation) target).o(mainDispatcher, frameTime);
        }
    }
}
