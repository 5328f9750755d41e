/*
 * Gives typed access to the image, label and details text of an item under a ConstraintLayout
 * root. inflate builds it against an optional parent, adds it only when attachToParent is true,
 * then passes the root to bind. bind checks image, label and details in order and throws naming
 * the first missing id. rootLayout is filled with the root itself, so it and rootView are one
 * object.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class PaymentAccountDetailsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView details;

  public PaymentAccountDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull TextView label,
      @NonNull TextView details) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.image = image;
    this.label = label;
    this.details = details;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAccountDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching resolves the root's layout params first, so the
    // add below is the only attach.
    View root = inflater.inflate(R.layout.payment_account_details_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAccountDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The same root is passed twice, once per field; a root of another type fails the first
      // cast.
      return new PaymentAccountDetailsItemBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, image, label, details);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
