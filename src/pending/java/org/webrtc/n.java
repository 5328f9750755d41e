/*
 * A Runnable bound to one SurfaceTextureHelper that calls one of its static methods a, d, c or e
 * according to n. Every code other than 0, 1 or 2, including negative codes, lands on e.
 */
package org.webrtc;

public final class n implements Runnable {
    public final SurfaceTextureHelper o;
    // Selects the call made in run().
    public final int n;

    public n(SurfaceTextureHelper helper, int action) {
        this.n = action;
        this.o = helper;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                SurfaceTextureHelper.a(o);
                return;
            case 1:
                SurfaceTextureHelper.d(o);
                return;
            case 2:
                SurfaceTextureHelper.c(o);
                return;
            default:
                SurfaceTextureHelper.e(o);
        }
    }
}
