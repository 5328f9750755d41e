/*
 * Holds typed references to the change-password screen's views. These are a ConstraintLayout root,
 * the included toolbar, new and confirm password EditTexts, an error TextView and a save Button.
 * inflate creates the tree and calls bind. bind searches the five children in field order,
 * wrapping the toolbar on the way. It stops with a NullPointerException at the first missing id.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText newPasswordET;

  @NonNull
  public final EditText confirmPasswordET;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final Button saveBtn;

  /**
   * The two password fields share the EditText type, so swapping their arguments would still
   * compile. bind passes them positionally in declaration order.
   */
  public ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText newPasswordET,
      @NonNull EditText confirmPasswordET, @NonNull TextView errorTv, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.newPasswordET = newPasswordET;
    this.confirmPasswordET = confirmPasswordET;
    this.errorTv = errorTv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached. The caller installs getRoot().
    return bind(inflater.inflate(R.layout.activity_change_password, null, false));
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.newPasswordET;
      // New-password is looked up before confirm-password. If both are missing, only newPasswordET
      // is named.
      EditText newPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordET == null) {
        break missingId;
      }

      id = R.id.confirmPasswordET;
      EditText confirmPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordET == null) {
        break missingId;
      }

      id = R.id.errorTv;
      // errorTv is required like the rest. A layout without it makes bind throw even if the
      // password fields are present.
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows all five lookups.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, binding_toolbar,
          newPasswordET, confirmPasswordET, errorTv, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with confirmPasswordET missing, id equals R.id.confirmPasswordET. The message reads
    // "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
