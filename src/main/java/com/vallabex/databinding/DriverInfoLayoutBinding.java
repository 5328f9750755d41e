/*
 * Binds a LinearLayout root with one required TextView, arrivalTimeText. bind is the only way to
 * build it from a view, and it throws a NullPointerException naming that id when the view is
 * absent.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class DriverInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView arrivalTimeText;

  public DriverInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalTimeText) {
    this.rootView = rootView;
    this.arrivalTimeText = arrivalTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report arrivalTimeText.
      id = R.id.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a LinearLayout.
      return new DriverInfoLayoutBinding((LinearLayout) rootView, arrivalTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
