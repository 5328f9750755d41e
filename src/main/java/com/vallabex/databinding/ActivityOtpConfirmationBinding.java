/*
 * Binds the activity_otp_confirmation layout to typed fields: an included toolbar, several text
 * views, an OtpView, a button and snackNetSplash. inflate builds the tree without a parent and
 * hands it to bind. bind checks seven ids in order, wraps the toolbar include in its own binding,
 * and throws NullPointerException naming the first id it cannot find. The constructor only stores
 * references and checks nothing, so a caller using it directly must pass views that belong to one
 * tree.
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

import com.mukeshsolanki.OtpView;
import com.vallabex.R;

public final class ActivityOtpConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView description;

  /**
   * Typed as OtpView, so callers can use that widget's own API without a cast.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final Button fab;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityOtpConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView description,
      @NonNull OtpView otpView, @NonNull TextView errorText, @NonNull TextView resendText,
      @NonNull Button fab, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.description = description;
    this.otpView = otpView;
    this.errorText = errorText;
    this.resendText = resendText;
    this.fab = fab;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same detached inflation as the other bindings: getRoot() must be attached by the caller.
    return bind(inflater.inflate(R.layout.activity_otp_confirmation, null, false));
  }

  @NonNull
  public static ActivityOtpConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups inside this block decides which id is reported when several views are
    // absent: the earliest one wins.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.otpView;
      // The generic lookup is cast to OtpView at this assignment, so a view with this id but of
      // another type fails with ClassCastException instead of the missing-view error.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.resendText;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.fab;
      Button fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the views found so far are discarded if the cast fails.
      return new ActivityOtpConfirmationBinding((ConstraintLayout) rootView, binding_toolbar,
          description, otpView, errorText, resendText, fab, snackNetSplash);
    }
    // Example: with description and otpView present but errorText absent, id is R.id.errorText and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
