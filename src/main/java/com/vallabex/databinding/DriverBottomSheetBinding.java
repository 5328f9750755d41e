/*
 * Binds a layout whose root is a LinearLayout to thirteen typed child views: a ScrollView, three
 * ImageViews, seven TextViews and two LinearLayout groups. There is no inflate method, so a
 * binding can only be made from a view that already exists and is passed to bind. bind looks the
 * children up in a fixed order and fails on the first missing one. The constructor stores them in
 * final fields and does no checks of its own.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * All fields are public and final. getRoot returns rootView, which is the same view passed to
 * bind, cast to LinearLayout.
 */
public final class DriverBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView sheetScrollView;

  @NonNull
  public final ImageView driverImageIv;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView carNameTv;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final LinearLayout rideInfoLayout;

  @NonNull
  public final TextView userDstTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final TextView otpTv;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final ImageView emergencyBtn;

  public DriverBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView sheetScrollView, @NonNull ImageView driverImageIv,
      @NonNull TextView driverNameTv, @NonNull TextView ratingTv, @NonNull TextView carNameTv,
      @NonNull TextView carNumberTv, @NonNull LinearLayout rideInfoLayout,
      @NonNull TextView userDstTv, @NonNull TextView messageTv, @NonNull LinearLayout otpLayout,
      @NonNull TextView otpTv, @NonNull ImageView callBtn, @NonNull ImageView emergencyBtn) {
    this.rootView = rootView;
    this.sheetScrollView = sheetScrollView;
    this.driverImageIv = driverImageIv;
    this.driverNameTv = driverNameTv;
    this.ratingTv = ratingTv;
    this.carNameTv = carNameTv;
    this.carNumberTv = carNumberTv;
    this.rideInfoLayout = rideInfoLayout;
    this.userDstTv = userDstTv;
    this.messageTv = messageTv;
    this.otpLayout = otpLayout;
    this.otpTv = otpTv;
    this.callBtn = callBtn;
    this.emergencyBtn = emergencyBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sheetScrollView;
      // The generic lookup returns the declared type. If a view with this id has a different
      // class, the assignment throws ClassCastException instead of breaking to the error path.
      ScrollView sheetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sheetScrollView == null) {
        break missingId;
      }

      id = R.id.driverImageIv;
      ImageView driverImageIv = ViewBindings.findChildViewById(rootView, id);
      if (driverImageIv == null) {
        break missingId;
      }

      id = R.id.driverNameTv;
      TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.carNameTv;
      TextView carNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTv == null) {
        break missingId;
      }

      id = R.id.carNumberTv;
      TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.rideInfoLayout;
      LinearLayout rideInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideInfoLayout == null) {
        break missingId;
      }

      id = R.id.userDstTv;
      TextView userDstTv = ViewBindings.findChildViewById(rootView, id);
      if (userDstTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otpTv;
      TextView otpTv = ViewBindings.findChildViewById(rootView, id);
      if (otpTv == null) {
        break missingId;
      }

      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.emergencyBtn;
      ImageView emergencyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBtn == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded, and the root cast requires the
      // bound view to be a LinearLayout.
      return new DriverBottomSheetBinding((LinearLayout) rootView, sheetScrollView, driverImageIv,
          driverNameTv, ratingTv, carNameTv, carNumberTv, rideInfoLayout, userDstTv, messageTv,
          otpLayout, otpTv, callBtn, emergencyBtn);
    }
    // This is reached only through a break, so id is the first missing view in lookup order. For
    // example, with otpTv and callBtn both missing and everything before otpTv present, the
    // message carries the resource name of otpTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
