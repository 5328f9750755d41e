/*
 * Binds an existing toolbar view whose ConstraintLayout root contains a back icon and a title.
 * bind looks up back_icon, then title_text, and throws naming the first one missing. Its lookups
 * match those in CustomToolbarBinding, so either class can bind the same view tree.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class CustomToolbarBgWhiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  public CustomToolbarBgWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBgWhiteBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          // Keep this assignment and the constant used in the lookup identical, because the error
          // message is built from id and not from the lookup argument.
          id = R.id.back_icon;
          ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
          if (backIcon == null) break missingId;

          id = R.id.title_text;
          TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
          if (titleText == null) break missingId;

          // This cast fails if the root is not a ConstraintLayout.
          return new CustomToolbarBgWhiteBinding((ConstraintLayout) rootView, backIcon, titleText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
