/*
 * Holds an image, a title text, a body text and two buttons found inside a ConstraintLayout. bind
 * searches for imageIV, boldTV, normalTV, blackBtn and greyBtn in that order. It throws a
 * NullPointerException with the name of the first one absent, and otherwise returns a holder whose
 * getRoot is the root it was given.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final Button blackBtn;

  @NonNull
  public final Button greyBtn;

  public BottomsheetLayoutTypeOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIV, @NonNull TextView boldTV, @NonNull TextView normalTV,
      @NonNull Button blackBtn, @NonNull Button greyBtn) {
    this.rootView = rootView;
    this.imageIV = imageIV;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.blackBtn = blackBtn;
    this.greyBtn = greyBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeOneBinding bind(@NonNull View rootView) {
    // Declared without a value; the first statement in the block assigns it, so it is always set
    // when the error path reads it.
    int id;
    missingId: {
      id = R.id.imageIV;
      ImageView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.normalTV;
      TextView normalTV = ViewBindings.findChildViewById(rootView, id);
      if (normalTV == null) {
        break missingId;
      }

      // Buttons are matched by id, not by position, so their order in the layout does not affect
      // which field each one ends up in.
      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      id = R.id.greyBtn;
      Button greyBtn = ViewBindings.findChildViewById(rootView, id);
      if (greyBtn == null) {
        break missingId;
      }

      // All five children are known to be non-null at this point, so the NonNull fields of the new
      // holder hold.
      return new BottomsheetLayoutTypeOneBinding((ConstraintLayout) rootView, imageIV, boldTV,
          normalTV, blackBtn, greyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
