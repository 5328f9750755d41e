/*
 * Binds an existing view tree whose ConstraintLayout root contains a confirm button and an address
 * input. The class has no inflate method, so callers inflate the layout themselves and pass its
 * root to bind. bind checks the button first, then the input, and throws naming the first one it
 * cannot find.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutSetLocationOnMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText addressInput;

  @NonNull
  public final Button confirmButton;

  /**
   * The parameter order is button then input, the reverse of the field declaration order; callers
   * must pass the button first.
   */
  public BottomsheetLayoutSetLocationOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull AppCompatEditText addressInput) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutSetLocationOnMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.addressInput;
      AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root element fails with
      // ClassCastException.
      return new BottomsheetLayoutSetLocationOnMapBinding((ConstraintLayout) rootView, confirmButton, addressInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
