/*
 * Holds a LinearLayout root and six views beneath it (two inner LinearLayouts, an image and three
 * texts) as final fields. bind searches for each ID in the order shown. It stops at the first
 * absent one and throws a NullPointerException with that ID's resource name. Otherwise it
 * constructs the instance with the root cast to LinearLayout.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class CustomProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID beneath the root, the same way as the leaf views. The code does not check which
   * container holds which view.
   */
  @NonNull
  public final LinearLayout profileInfoLayout;

  @NonNull
  public final ImageView profileIV;

  @NonNull
  public final TextView userNameTV;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView walletAmountTV;

  /**
   * Has its own lookup, separate from walletAmountTV. Both must be present for bind to succeed.
   */
  @NonNull
  public final TextView amount;

  public CustomProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileInfoLayout, @NonNull ImageView profileIV,
      @NonNull TextView userNameTV, @NonNull LinearLayout walletLayout,
      @NonNull TextView walletAmountTV, @NonNull TextView amount) {
    this.rootView = rootView;
    this.profileInfoLayout = profileInfoLayout;
    this.profileIV = profileIV;
    this.userNameTV = userNameTV;
    this.walletLayout = walletLayout;
    this.walletAmountTV = walletAmountTV;
    this.amount = amount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout that bind received, not profileInfoLayout or walletLayout.
    return rootView;
  }

  @NonNull
  public static CustomProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Any break leaves this block and reaches the throw. Only a run with every view present
    // reaches the return.
    missingId: {
      id = R.id.profileInfoLayout;
      LinearLayout profileInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoLayout == null) {
        break missingId;
      }

      id = R.id.profileIV;
      ImageView profileIV = ViewBindings.findChildViewById(rootView, id);
      if (profileIV == null) {
        break missingId;
      }

      id = R.id.userNameTV;
      TextView userNameTV = ViewBindings.findChildViewById(rootView, id);
      if (userNameTV == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.walletAmountTV;
      TextView walletAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountTV == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed. Any other root type
      // fails here with ClassCastException.
      return new CustomProfileBinding((LinearLayout) rootView, profileInfoLayout, profileIV,
          userNameTV, walletLayout, walletAmountTV, amount);
    }
    // Example: if walletLayout is missing, the later lookups never run, and the message names
    // R.id.walletLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
