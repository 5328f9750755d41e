/*
 * Wraps the password reset screen so callers get typed references to the toolbar, the password and
 * confirmation inputs, an error TextView, the confirm button and a ProgressBar. inflate builds the
 * tree detached from any parent and hands it to bind. bind checks each id in the order declared
 * and throws naming the first one that is absent, so an instance never holds a null view. No
 * listeners, text or visibility are set here; the screen's code does that through the fields.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Both password inputs are EditTexts, so a swap between them in the constructor call would still
   * compile yet bind each field to the other view.
   */
  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the given views as they are; consistency with one tree depends on the caller, and bind
   * is the path that guarantees it.
   */
  public ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText passwordEt,
      @NonNull EditText confirmPasswordEt, @NonNull TextView errorTv, @NonNull Button confirmBtn,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.passwordEt = passwordEt;
    this.confirmPasswordEt = confirmPasswordEt;
    this.errorTv = errorTv;
    this.confirmBtn = confirmBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree is not attached to any parent, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_reset_password, null, false));
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id is set before every lookup and read after the block only when a lookup failed.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById returns null both for an absent id and for a root that is not a
      // ViewGroup; either case ends at the throw.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include gets its own binding, built from the view just found.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEt;
      EditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Argument order follows the constructor exactly, which matters because passwordEt and
      // confirmPasswordEt share a type.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, binding_toolbar,
          passwordEt, confirmPasswordEt, errorTv, confirmBtn, progressBar);
    }
    // If errorTv were missing, the loop of checks stops there, id holds R.id.errorTv, and the
    // message names it; later views such as confirmBtn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
