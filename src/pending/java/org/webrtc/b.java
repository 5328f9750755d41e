/*
 * A Runnable that holds a Camera1Session$2 and a byte array. When run, it passes both to one of
 * two static methods on that class, chosen by n.
 */
package org.webrtc;

public final class b implements Runnable {
    public final Camera1Session$2 o;
    public final byte[] p;
    // Selects the call made in run().
    public final int n;

    public b(Camera1Session$2 session, byte[] data, int action) {
        this.n = action;
        this.o = session;
        this.p = data;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                Camera1Session$2.a(o, p);
                return;
            // Every code other than 0 runs b.
            default:
                Camera1Session$2.b(o, p);
                return;
        }
    }
}
