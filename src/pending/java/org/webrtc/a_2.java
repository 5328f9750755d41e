/*
 * A VideoSink that forwards each frame to one of three static handlers, chosen by the fixed code
 * n. The stored object o is cast to the type that handler expects.
 */
package org.webrtc;

public final class a_2 implements VideoSink {
  public final Object o;
  // Selects the call made in onFrame().
  public final int n;

  public a_2(Object target, int action) {
    this.n = action;
    this.o = target;
  }

  @Override
  public final void onFrame(VideoFrame frame) {
    switch (n) {
      case 0:
        Camera1Session.a((Camera1Session)o, frame);
        return;
      case 1:
        Camera2Session.CaptureSessionCallback.a((Camera2Session.CaptureSessionCallback)o, frame);
        return;
      // Every code other than 0 or 1 expects o to be a VideoSource.
      default:
        VideoSource.c((VideoSource)o, frame);
        return;
    }
  }
}
