/*
 * Static helper that returns a WebrtcCall's options by calling its options_2 method.
 */
package call.options;

import com.brarotro.webrtc.sdk.api.call.WebrtcCall;
import com.brarotro.webrtc.sdk.api.options.CallOptions;

public abstract class WebrtcCallOptions2 {
    public static CallOptions getOptions(WebrtcCall call) {
        return call.options_2();
    }
}
