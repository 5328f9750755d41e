/*
 * A Runnable holding one ByteBuffer. When run, it hands the buffer to JavaI420Buffer.a if n is 0
 * and to YuvConverter.a for any other code.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public final class j implements Runnable {
    public final ByteBuffer o;
    // Selects the call made in run().
    public final int n;

    public j(ByteBuffer buffer, int action) {
        this.n = action;
        this.o = buffer;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                JavaI420Buffer.a(o);
                return;
            default:
                YuvConverter.a(o);
                return;
        }
    }
}
