/*
 * Static fallbacks that a VideoEncoder can delegate to. Most return fixed values, while e turns
 * rate-control parameters into a setRateAllocation call on the encoder itself.
 */
package org.webrtc;

/** Default implementations for various VideoEncoder methods. */
public abstract class v {
  public static long a(VideoEncoder videoEncoder) {
    return 0L;
  }

  public static VideoEncoder.EncoderInfo b(VideoEncoder videoEncoder) {
    return new VideoEncoder.EncoderInfo(1, false);
  }

  public static VideoEncoder.ResolutionBitrateLimits[] c(VideoEncoder videoEncoder) {
    return new VideoEncoder.ResolutionBitrateLimits[0];
  }

  public static boolean d(VideoEncoder videoEncoder) {
    return true;
  }

  public static VideoCodecStatus e(VideoEncoder videoEncoder,
                                                         VideoEncoder.RateControlParameters parameters) {
    // The frame rate is rounded up before the cast, so 29.97 becomes 30, and 30.0 stays 30.
    int framerateFps = (int)Math.ceil(parameters.framerateFps);
    return videoEncoder.setRateAllocation(parameters.bitrate, framerateFps);
  }
}
