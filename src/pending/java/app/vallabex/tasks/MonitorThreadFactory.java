/*
 * Thread factory whose kind chooses the name of each new thread: 0 names it after
 * PeerConnectionMediaMonitor, 1 uses "rtc-backend" and any other value "rtc-async-worker".
 */
package app.vallabex.tasks;

import com.brarotro.webrtc.sdk.impl.stats.monitor.PeerConnectionMediaMonitor;
import com.brarotro.webrtc.sdk.impl.util.Runner;
import com.brarotro.webrtc.sdk.logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public final class MonitorThreadFactory implements ThreadFactory {
    public final int kind;

    public MonitorThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch(this.kind) {
            case 0: {
                Logger log = PeerConnectionMediaMonitor.l;
                // The thread is returned unstarted, with daemon status and priority inherited from
                // the calling thread, leaving start to the executor.
                return new Thread(runnable, PeerConnectionMediaMonitor.class.getName());
            }
            case 1: {
                ExecutorService executor = Runner.a;
                return new Thread(runnable, "rtc-backend");
            }
            default: {
                ExecutorService executor = Runner.a;
                return new Thread(runnable, "rtc-async-worker");
            }
        }
    }
}
