/*
 * Holds typed references to the bKash terms screen's views: the root ConstraintLayout, the
 * included toolbar, the terms text, an add button and the snackNetSplash TextView. inflate creates
 * the tree and delegates to bind. bind finds each child by id in field order and builds the object
 * only when all are present. Otherwise it throws a NullPointerException with the missing id's
 * resource name.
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

import com.vallabex.R;

public final class ActivityBkashTermsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final Button addBkashButton;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityBkashTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView termsText,
      @NonNull Button addBkashButton, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.termsText = termsText;
    this.addBkashButton = addBkashButton;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBkashTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_bkash_terms, null, false));
  }

  @NonNull
  public static ActivityBkashTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. Any failure it raises therefore
      // surfaces ahead of a missing termsText or button.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.addBkashButton;
      // The generic lookup result is cast to Button at this assignment. A view with this id but an
      // unrelated type throws ClassCastException, not the missing-view error.
      Button addBkashButton = ViewBindings.findChildViewById(rootView, id);
      if (addBkashButton == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      return new ActivityBkashTermsBinding((ConstraintLayout) rootView, binding_toolbar, termsText,
          addBkashButton, snackNetSplash);
    }
    // Example: if only addBkashButton is absent, id still equals R.id.addBkashButton. The message
    // then ends with that entry's full resource name, in the form package:id/addBkashButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
