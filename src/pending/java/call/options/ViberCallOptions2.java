/*
 * Static helper that returns a ViberCall's options by calling its options_2 method.
 */
package call.options;

import com.brarotro.webrtc.sdk.api.call.ViberCall;
import com.brarotro.webrtc.sdk.api.options.CallOptions;

public abstract class ViberCallOptions2 {
    public static CallOptions getOptions(ViberCall call) {
        return call.options_2();
    }
}
