package org.webrtc;

/** I420Buffer with default implementation for different methods. */
public abstract class z {

  /**
   * The default reports 1 whatever buffer is passed.
   */
  public static int a(VideoFrame.I420Buffer buffer) {
    return 1;
  }
}
