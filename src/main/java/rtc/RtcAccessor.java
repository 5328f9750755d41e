package rtc;

import com.brarotro.webrtc.sdk.api.BrarotroRTC;
import com.brarotro.webrtc.sdk.impl.SimpleBrarotroRTC;

import java.util.logging.Level;

/**
 * Static access to the {@link BrarotroRTC} singleton and to the SDK log level.
 *
 * <p>The singleton is created lazily as a {@link SimpleBrarotroRTC} on first access.</p>
 */
public abstract class RtcAccessor {

    public static BrarotroRTC getRtcInstance() {
        // Creates the instance on the first call only; every later call returns the
        // instance already stored in SimpleBrarotroRTC.instance.
        if (SimpleBrarotroRTC.instance == null) {
            SimpleBrarotroRTC.instance = new SimpleBrarotroRTC();
        }
        return SimpleBrarotroRTC.instance;
    }

    /**
     * Overrides the SDK log level at runtime.
     */
    public static void setLogLevel(Level level) {
        SimpleBrarotroRTC.logger.setLevel(level);
    }
}
