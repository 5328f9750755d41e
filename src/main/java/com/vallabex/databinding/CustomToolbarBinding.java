/*
 * Binds an existing toolbar whose ConstraintLayout root holds a back icon and a title text.
 * ActivityPaymentAccountDetailsListBinding and ActivityUpComingRidesBinding call bind on their
 * included toolbar view, so an exception thrown here surfaces through their own bind methods.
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

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  public CustomToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView titleText) {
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
  public static CustomToolbarBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          // id is updated before each lookup, so if only title_text is missing, the message names
          // title_text rather than back_icon.
          id = R.id.back_icon;
          ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_icon);
          if (backIcon == null) break missingId;

          id = R.id.title_text;
          TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
          if (titleText == null) break missingId;

          // rootView is stored as the same object that was searched, cast to ConstraintLayout.
          return new CustomToolbarBinding((ConstraintLayout) rootView, backIcon, titleText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
