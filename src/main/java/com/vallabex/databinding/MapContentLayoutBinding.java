/*
 * Gives typed access to the share location image inside a layout whose root is a LinearLayout.
 * bind takes an already inflated root, looks up shareLocationButton, and either returns a binding
 * holding both views or throws with that id's resource name.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class MapContentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView shareLocationButton;

  public MapContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareLocationButton) {
    this.rootView = rootView;
    this.shareLocationButton = shareLocationButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareLocationButton;
      ImageView shareLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MapContentLayoutBinding((LinearLayout) rootView, shareLocationButton);
    }
    // Only reachable by the break, so id is always shareLocationButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
