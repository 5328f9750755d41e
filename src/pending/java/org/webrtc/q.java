/*
 * A Runnable that pairs a target object with one extra argument and dispatches to one of seven
 * static methods by n. Codes 0 to 5 cover TextureBufferImpl, EglRenderer and VideoFileRenderer,
 * and any other code calls VideoSource.b. Both objects are cast only when run() executes, so the
 * pair stored for each code must have the types that code expects.
 */
package org.webrtc;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class q implements Runnable {
    public final Object o;
    // Selects the call made in run().
    public final int n;
    public final Object p;

    /**
     * Here the action code comes first in the constructor, before the target and the argument.
     */
    public q(int action, Object target, Object arg2) {
        this.n = action;
        this.o = target;
        this.p = arg2;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0: TextureBufferImpl.a((TextureBufferImpl) o, (TextureBufferImpl.RefCountMonitor) p);
            return;
            case 1:
                EglRenderer.e((EglRenderer)o, (Runnable) p);
                return;
            case 2:
                EglRenderer.c((EglRenderer)o, (CountDownLatch) p);
                return;
            case 3:
                EglRenderer.h((EglRenderer)o, (Looper) p);
                return;
            case 4:
                VideoFileRenderer.b((VideoFileRenderer)o,(VideoFrame) p);
                return;
            case 5:
                VideoFileRenderer.d((VideoFileRenderer) o,(CountDownLatch)p);
                return;
            // The default branch also catches negative and out-of-range codes, and every such code
            // expects a VideoSource and a VideoFrame.
            default: VideoSource.b((VideoSource)o, (VideoFrame) p);
        }
    }
}
