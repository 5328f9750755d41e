/*
 * Runnable whose n picks the behavior: kind 0 hands work to a fresh executor that runs a kind-1 b,
 * and any other kind calls ProfileInstaller.b with the stored context on whatever thread runs it.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b implements Runnable {
    public final int n;
    public final Context o;

    public b(Context context, int kind) {
        this.n = kind;
        this.o = context;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                // Core size 0, maximum 1 and an unbounded queue allow at most one worker thread,
                // which may end once idle because the keep-alive is 0 ms.
                ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(
                        0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()
                );
                backgroundExecutor.execute(new b(o, 1));
                return;
            default:
                androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(1);
                ProfileInstaller.DiagnosticsCallback diagnostics = ProfileInstaller.a;
                ProfileInstaller.b(o, executor, diagnostics, false);
        }
    }
}
