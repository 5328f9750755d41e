/*
 * A Runnable that performs one of four actions on a single stored object, picked by n: an
 * EglRenderer call, releasing an I420Buffer, counting down a latch, or a VideoFileRenderer call.
 */
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public final class h implements Runnable {
    public final Object o;
    // Selects the call made in run().
    public final int n;

    /**
     * The object's type must match the action code, or the cast in run() throws
     * ClassCastException.
     */
    public h(Object target, int action) {
        this.n = action;
        this.o = target;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                EglRenderer.f((EglRenderer)o);
                return;
            case 1:
                ((VideoFrame.I420Buffer)o).release();
                return;
            case 2:
                ((CountDownLatch)o).countDown();
                return;
            default:
                VideoFileRenderer.c((VideoFileRenderer)o);
                return;
        }
    }
}
