/*
 * Runnable that, when run, gets a Handler on the main looper (through
 * ProfileInstallerInitializer.Handler28Impl.a on API 28 and later) and posts a kind-0 b task to it
 * after a randomized delay.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class a_2 implements Runnable {
    public final ProfileInstallerInitializer n;
    public final Context o;

    public a_2(ProfileInstallerInitializer initializer, Context context) {
        n = initializer;
        this.o = context;
    }

    @Override
    public final void run() {
        n.getClass();
        Handler handler = Build.VERSION.SDK_INT >= 28
                ? ProfileInstallerInitializer.Handler28Impl.a(Looper.getMainLooper())
                : new Handler(Looper.getMainLooper());
        // Math.max(1000, 1) is always 1000, so the jitter is 0 to 999 ms and the delay posted
        // below falls between 5000 and 5999 ms.
        int idleDelay = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new b(o, 0), idleDelay + 5000);
    }
}
