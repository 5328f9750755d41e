/*
 * Gives typed access to an image and two texts of a view tree under a LinearLayout root. The
 * caller passes an already inflated root to bind. bind checks iv, notificationNoDataFoundTv and
 * noNotificationExplanationTv in that order and throws naming the first one absent.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class NoNotificationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView notificationNoDataFoundTv;

  @NonNull
  public final TextView noNotificationExplanationTv;

  public NoNotificationLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView notificationNoDataFoundTv, @NonNull TextView noNotificationExplanationTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.notificationNoDataFoundTv = notificationNoDataFoundTv;
    this.noNotificationExplanationTv = noNotificationExplanationTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after the break.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.notificationNoDataFoundTv;
      TextView notificationNoDataFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationNoDataFoundTv == null) {
        break missingId;
      }

      id = R.id.noNotificationExplanationTv;
      TextView noNotificationExplanationTv = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationExplanationTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; a root that is not a LinearLayout
      // fails the cast.
      return new NoNotificationLayoutBinding((LinearLayout) rootView, iv,
          notificationNoDataFoundTv, noNotificationExplanationTv);
    }
    // For example, a root lacking only noNotificationExplanationTv passes two checks and ends here
    // with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
