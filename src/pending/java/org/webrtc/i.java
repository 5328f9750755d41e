/*
 * A Runnable that passes a stored int to one of two static methods: HardwareVideoEncoder.a when n
 * is 0, and SurfaceTextureHelper.b for any other code.
 */
package org.webrtc;

public final class i implements Runnable {
    public final int o;
    public final Object p;
    // Selects the call made in run().
    public final int n;

    /**
     * The argument order is value, action, then target.
     */
    public i(int argument, int action, Object target) {
        this.n = action;
        this.p = target;
        this.o = argument;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                HardwareVideoEncoder.a((HardwareVideoEncoder) p, o);
                return;
            default:
                SurfaceTextureHelper.b((SurfaceTextureHelper) p, o);
        }
    }
}
