package org.webrtc;

/** VideoEncoderSelector with default implementation for various methods. */
public abstract class x {

  /**
   * The default returns null for every input, so callers must handle the case where no codec is
   * chosen.
   */
  public static VideoCodecInfo a(
    VideoEncoderFactory.VideoEncoderSelector videoEncoderSelector,
      int maxDecodeFramerate,
      int maxEncodeFramerate) {
    return null;
  }
}
