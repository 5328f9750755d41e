/*
 * Holds typed references to the create-password screen's views. These are a ConstraintLayout root,
 * the included toolbar, two Material text input layouts with their edit fields, an error TextView,
 * a done Button and the snackNetSplash TextView. inflate builds the tree and calls bind. bind
 * looks up the seven children in declaration order, wrapping the toolbar first. It throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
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

public final class ActivityCreatePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * The input layout and its edit field are kept as separate fields. Each is found by its own id.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordEt;

  /**
   * The confirm pair mirrors the password pair. Both layouts and both edit fields are required by
   * bind.
   */
  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText confirmPasswordEt;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Nine constructor arguments, several sharing a type. bind passes them in this exact order.
   * Swapping passwordEt with confirmPasswordEt, or the two layouts, would compile but bind the
   * wrong views.
   */
  public ActivityCreatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordEt, @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText confirmPasswordEt, @NonNull TextView errorTv,
      @NonNull Button doneBtn, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.passwordLayout = passwordLayout;
    this.passwordEt = passwordEt;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordEt = confirmPasswordEt;
    this.errorTv = errorTv;
    this.doneBtn = doneBtn;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes are not turned into layout
    // params and the caller attaches the root.
    return bind(inflater.inflate(R.layout.activity_create_password, null, false));
  }

  @NonNull
  public static ActivityCreatePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping the toolbar happens before any field lookup. Any failure in that nested bind
      // surfaces before the password views are checked.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.passwordLayout;
      // Cast to TextInputLayout at this assignment. A plain view with this id would throw
      // ClassCastException instead of reporting a missing view.
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      // Typed as TextInputEditText, not EditText. A plain EditText under passwordEt fails the
      // cast.
      TextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEt;
      TextInputEditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      // Example: if errorTv and doneBtn are both missing, the break happens here. id stays
      // R.id.errorTv, and doneBtn is never searched.
      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      // snackNetSplash is the last of the seven lookups. It is reported only when every earlier
      // view was found.
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Every view has been found by this point. The last remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCreatePasswordBinding((ConstraintLayout) rootView, binding_toolbar,
          passwordLayout, passwordEt, confirmPasswordLayout, confirmPasswordEt, errorTv, doneBtn,
          snackNetSplash);
    }
    // getResourceName converts the stored id into package:id/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
