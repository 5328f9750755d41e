// Stand-in for WebRTC's SdpObserver (WebRTC is native code, not built here): hears how an offer,
// answer or description change went.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
