/*
 * Binds the layout that shows one upcoming ride's details: the toolbar, title, status, date and
 * time, pickup and destination, fare, payment icon and text, the edit-schedule controls and a
 * cancel button. inflate produces the root and hands it to bind. bind resolves the views one after
 * another in field order and builds the binding only when all twelve children are present. A
 * single missing view stops the lookups and raises an exception naming it, so a partly filled
 * binding never reaches callers.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Holds references only, not state. Text, visibility and click handling are left to the code that
 * owns the instance.
 */
public final class ActivityUpcomingRideDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final TextView pickupTv;

  @NonNull
  public final TextView destinationTv;

  @NonNull
  public final TextView fareTv;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentTv;

  /**
   * Declared as a TextView, and bind assigns the found view to a TextView local. A layout that
   * uses a view type unrelated to TextView under this id therefore fails with ClassCastException.
   */
  @NonNull
  public final TextView scheduleEditBtn;

  @NonNull
  public final ImageView scheduleEditButtonIv;

  /**
   * Unlike scheduleEditBtn, this field is a real Button.
   */
  @NonNull
  public final Button cancelBtn;

  /**
   * Assigns the arguments directly. No check stops null or mismatched views when this is called
   * outside bind.
   */
  public ActivityUpcomingRideDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView titleTv, @NonNull TextView statusTv,
      @NonNull TextView dateTimeTv, @NonNull TextView pickupTv, @NonNull TextView destinationTv,
      @NonNull TextView fareTv, @NonNull ImageView paymentIcon, @NonNull TextView paymentTv,
      @NonNull TextView scheduleEditBtn, @NonNull ImageView scheduleEditButtonIv,
      @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleTv = titleTv;
    this.statusTv = statusTv;
    this.dateTimeTv = dateTimeTv;
    this.pickupTv = pickupTv;
    this.destinationTv = destinationTv;
    this.fareTv = fareTv;
    this.paymentIcon = paymentIcon;
    this.paymentTv = paymentTv;
    this.scheduleEditBtn = scheduleEditBtn;
    this.scheduleEditButtonIv = scheduleEditButtonIv;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcomingRideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and keeps no container-derived layout
    // params.
    return bind(inflater.inflate(R.layout.activity_upcoming_ride_details, null, false));
  }

  @NonNull
  public static ActivityUpcomingRideDetailsBinding bind(@NonNull View rootView) {
    // Records the id being searched so that the throw after the block can report exactly which
    // view was absent.
    int id;
    // Each lookup either continues to the next or breaks out here. Falling out of the block always
    // leads to the exception, never to a return.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar must exist and bind correctly before any of the ride detail views are looked
      // up.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.dateTimeTv;
      TextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.pickupTv;
      TextView pickupTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupTv == null) {
        break missingId;
      }

      id = R.id.destinationTv;
      TextView destinationTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationTv == null) {
        break missingId;
      }

      id = R.id.fareTv;
      TextView fareTv = ViewBindings.findChildViewById(rootView, id);
      if (fareTv == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentTv;
      TextView paymentTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentTv == null) {
        break missingId;
      }

      id = R.id.scheduleEditBtn;
      TextView scheduleEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEditBtn == null) {
        break missingId;
      }

      id = R.id.scheduleEditButtonIv;
      ImageView scheduleEditButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEditButtonIv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last step. A root of another type fails only
      // after all twelve children were found.
      return new ActivityUpcomingRideDetailsBinding((ConstraintLayout) rootView, binding_toolbar,
          titleTv, statusTv, dateTimeTv, pickupTv, destinationTv, fareTv, paymentIcon, paymentTv,
          scheduleEditBtn, scheduleEditButtonIv, cancelBtn);
    }
    // Example: if paymentIcon is absent, the lookups for titleTv through fareTv succeed, the block
    // exits with id equal to R.id.paymentIcon, and the message names package:id/paymentIcon.
    // paymentTv and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
