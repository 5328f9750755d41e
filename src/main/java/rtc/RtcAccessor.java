package rtc;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.impl.DefaultBrarotroRTC;
import com.brarotro.webrtc.sdk.impl.PushBrarotroRTC;

import java.util.logging.Level;

/**
 * Static access to the {@link BrarotroRTC} singleton and to the SDK log level.
 *
 * <p>The singleton is created lazily as a {@link PushBrarotroRTC} on first access.</p>
 */
public abstract class RtcAccessor {

    public static BrarotroRTC getRtcInstance() {
        // Creates the push-capable instance on the first call only; every later call returns the
        // instance already stored in DefaultBrarotroRTC.m.
        if (DefaultBrarotroRTC.m == null) {
            DefaultBrarotroRTC.m = new PushBrarotroRTC();
        }
        return DefaultBrarotroRTC.m;
    }

    /**
     * Overrides the SDK log level at runtime.
     */
    public static void setLogLevel(Level level) {
        DefaultBrarotroRTC.i.a.setLevel(level);
    }
}
