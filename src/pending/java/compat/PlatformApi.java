/*
 * Static pass-through helpers for newer Android APIs: bar contrast flags, TLS session tickets,
 * CoordinatorLayout attribute inspection data and building WindowInsets. Each helper forwards to a
 * single platform call.
 */
package compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public abstract class PlatformApi {
  public static void disableStatusBarContrast(Window window) {
    // Turns off the contrast scrim the system may draw behind the status bar.
    window.setStatusBarContrastEnforced(false);
  }

  public static void enableNavigationBarContrast(Window window) {
    // Unlike the status bar helper above, this one turns enforcement on, for the navigation bar.
    window.setNavigationBarContrastEnforced(true);
  }

  public static void enableSessionTickets(SSLSocket socket) {
    // SSLSockets throws IllegalArgumentException for sockets not created by the platform's own TLS
    // provider.
    SSLSockets.setUseSessionTickets(socket, true);
  }

  public static WindowInsets.Builder newBuilder() {
    return new WindowInsets.Builder();
  }

  public static WindowInsets.Builder newBuilderFrom(WindowInsets inset) {
    // Starts from the given insets' values, so the setters below override only the types they are
    // called for.
    return new WindowInsets.Builder(inset);
  }

  public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray array) {
    // The default style attribute is the fixed resource id passed here, and the default style
    // resource is 0, meaning none.
    layout.saveAttributeDataForStyleable(context, attrs, attrSet, array, 2130969020, 0);
  }

  public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setMandatorySystemGestureInsets(insets);
  }

  public static void setStableInsets(WindowInsets.Builder builder, Insets in) {
    builder.setStableInsets(in);
  }

  public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets in) {
    builder.setSystemGestureInsets(in);
  }

  public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }

  public static void setTappableInsets(WindowInsets.Builder builder, Insets in) {
    builder.setTappableElementInsets(in);
  }
}
