/*
 * Binds a CoordinatorLayout root and eight views beneath it into one object with final fields. The
 * views are three LinearLayouts, a FrameLayout, a text, a RecyclerView, an image and a button.
 * bind looks up each one under the root in the order shown. The first one not found breaks out of
 * the labelled block, and the method throws a NullPointerException whose message carries that ID's
 * resource name. No partial instance is ever returned, so callers can use every field without null
 * checks.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class CarTextLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Like the other containers, this is found by ID from the root, not from a parent field. The
   * code does not check how the layouts nest.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final TextView utilityText;

  @NonNull
  public final FrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout vehicleListLayout;

  /**
   * This view is only located here. No adapter or layout manager is attached, so the caller has to
   * supply them before it can show items.
   */
  @NonNull
  public final RecyclerView vehicleRecyclerView;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final Button requestRideBtn;

  public CarTextLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull TextView utilityText,
      @NonNull FrameLayout shimmerLayout, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout vehicleListLayout, @NonNull RecyclerView vehicleRecyclerView,
      @NonNull ImageView scheduleIcon, @NonNull Button requestRideBtn) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.utilityText = utilityText;
    this.shimmerLayout = shimmerLayout;
    this.progressLayout = progressLayout;
    this.vehicleListLayout = vehicleListLayout;
    this.vehicleRecyclerView = vehicleRecyclerView;
    this.scheduleIcon = scheduleIcon;
    this.requestRideBtn = requestRideBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the root view passed to bind, typed as CoordinatorLayout, not the bottomSheetLayout
    // child.
    return rootView;
  }

  @NonNull
  public static CarTextLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it identifies the failed one.
    int id;
    // Control leaves this block either through the return or through a break. A break always leads
    // to the throw below.
    missingId: {
      id = R.id.bottomSheetLayout;
      // Searches all descendants of rootView. Each later lookup restarts from the root rather than
      // from a previously found view.
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.utilityText;
      TextView utilityText = ViewBindings.findChildViewById(rootView, id);
      if (utilityText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      FrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.vehicleListLayout;
      LinearLayout vehicleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListLayout == null) {
        break missingId;
      }

      id = R.id.vehicleRecyclerView;
      RecyclerView vehicleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRecyclerView == null) {
        break missingId;
      }

      id = R.id.scheduleIcon;
      ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.requestRideBtn;
      Button requestRideBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestRideBtn == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens after all eight lookups. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new CarTextLayoutBinding((CoordinatorLayout) rootView, bottomSheetLayout, utilityText,
          shimmerLayout, progressLayout, vehicleListLayout, vehicleRecyclerView, scheduleIcon,
          requestRideBtn);
    }
    // Example: with every view present except requestRideBtn, id equals R.id.requestRideBtn, and
    // its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
