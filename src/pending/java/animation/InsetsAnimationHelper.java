/*
 * Static one-line wrappers over platform calls for SDK extension lookup, window insets animation
 * objects and WindowInsets.Builder, each forwarding its arguments unchanged.
 */
package animation;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationHelper {
  public static int getExtensionVersion() {
    // The argument 30 is the platform API level whose extension version is read.
    return SdkExtensions.getExtensionVersion(30);
  }

  public static WindowInsetsAnimation.Bounds newBounds(Insets lower, Insets upper) {
    return new WindowInsetsAnimation.Bounds(lower, upper);
  }

  public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }

  /**
   * Has an empty body, so calling it does nothing.
   */
  public static void noOp() {
  }

  public static void setInsetsForType(WindowInsets.Builder builder, int type, Insets insets) {
    builder.setInsets(type, insets);
  }
}
