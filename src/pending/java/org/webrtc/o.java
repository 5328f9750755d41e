/*
 * A Runnable that carries a width and a height for a target object. It passes them to
 * SurfaceTextureHelper.g when n is 0 and to SurfaceViewRenderer.a for any other code.
 */
package org.webrtc;

public final class o implements Runnable {
    public final int o;
    public final int p;
    public final Object q;
    // Selects the call made in run().
    public final int n;

    /**
     * The width is stored in o and the height in p, and run() passes them in that order.
     */
    public o(Object target, int width, int height, int action) {
        this.n = action;
        this.q = target;
        this.o = width;
        this.p = height;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                SurfaceTextureHelper.g((SurfaceTextureHelper)q, o, p);
                break;
            default:
                SurfaceViewRenderer.a((SurfaceViewRenderer)q, o, p);
        }
    }
}
