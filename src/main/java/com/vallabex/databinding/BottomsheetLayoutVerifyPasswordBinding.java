/*
 * Gives typed access to a ConstraintLayout root and six views beneath it: two texts, a Material
 * text-input layout with an edit field, a message text and a button. bind finds each view by ID in
 * a fixed order and throws a NullPointerException naming the first ID that is not present. An
 * instance therefore exists only when every view was found. The fields are final, so the binding
 * refers to the same view objects for its whole lifetime.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallabex.R;

public final class BottomsheetLayoutVerifyPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView bodyTV;

  /**
   * passwordTIL and passwordET are each looked up directly from rootView. Nothing here checks that
   * the edit field sits inside this layout.
   */
  @NonNull
  public final TextInputLayout passwordTIL;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final Button btnVerify;

  public BottomsheetLayoutVerifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTV, @NonNull TextView bodyTV, @NonNull TextInputLayout passwordTIL,
      @NonNull TextInputEditText passwordET, @NonNull TextView messageTV,
      @NonNull Button btnVerify) {
    this.rootView = rootView;
    this.titleTV = titleTV;
    this.bodyTV = bodyTV;
    this.passwordTIL = passwordTIL;
    this.passwordET = passwordET;
    this.messageTV = messageTV;
    this.btnVerify = btnVerify;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutVerifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw below, with id still holding the ID whose lookup just returned
    // null.
    missingId: {
      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.bodyTV;
      TextView bodyTV = ViewBindings.findChildViewById(rootView, id);
      if (bodyTV == null) {
        break missingId;
      }

      id = R.id.passwordTIL;
      TextInputLayout passwordTIL = ViewBindings.findChildViewById(rootView, id);
      if (passwordTIL == null) {
        break missingId;
      }

      id = R.id.passwordET;
      // The generic lookup result is assigned without an explicit cast. If a view with this ID
      // exists but is not a TextInputEditText, this fails with ClassCastException rather than the
      // missing-view error.
      TextInputEditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The root is cast only after all six views are found. A non-ConstraintLayout root fails
      // here.
      return new BottomsheetLayoutVerifyPasswordBinding((ConstraintLayout) rootView, titleTV,
          bodyTV, passwordTIL, passwordET, messageTV, btnVerify);
    }
    // Example: if messageTV is absent, the first four lookups pass, and the message carries the
    // resource name of R.id.messageTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
