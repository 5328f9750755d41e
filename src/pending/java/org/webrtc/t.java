package org.webrtc;

/** Default implementation for a VideoDecoderFactory method. */
public abstract class t {
  /**
   * Returns a new empty array, never null, so callers can iterate without a null check.
   */
  public static VideoCodecInfo[] a(VideoDecoderFactory videoDecoderFactory) {
    return new VideoCodecInfo[0];
  }
}
