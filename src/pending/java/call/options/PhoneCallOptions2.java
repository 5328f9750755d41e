/*
 * Static helper that returns a PhoneCall's options by calling its options_2 method.
 */
package call.options;

import com.brarotro.webrtc.sdk.api.call.PhoneCall;
import com.brarotro.webrtc.sdk.api.options.CallOptions;

public abstract class PhoneCallOptions2 {
    public static CallOptions getOptions(PhoneCall call) {
        return call.options_2();
    }
}
