/*
 * Binds the schedule-ride layout: two text lines, a date row and a time row, each with an icon,
 * text and arrow image, and a confirm button. There is no inflate method, so callers must pass an
 * already inflated root to bind. bind resolves the nine children in order and throws on the first
 * one missing.
 */
package com.vallabex.databinding;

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
 * No toolbar is part of this layout, so every field is a direct child view of the root's tree.
 */
public final class BottomSheetScheduleRideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final ImageView dateIV;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final ImageView dateArrow;

  @NonNull
  public final ImageView timeIV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final ImageView timeArrow;

  @NonNull
  public final Button blackBtn;

  /**
   * Public and unchecked. bind is where null and root-type guarantees are enforced.
   */
  public BottomSheetScheduleRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boldTV, @NonNull TextView normalTV, @NonNull ImageView dateIV,
      @NonNull TextView dateTV, @NonNull ImageView dateArrow, @NonNull ImageView timeIV,
      @NonNull TextView timeTV, @NonNull ImageView timeArrow, @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.dateIV = dateIV;
    this.dateTV = dateTV;
    this.dateArrow = dateArrow;
    this.timeIV = timeIV;
    this.timeTV = timeTV;
    this.timeArrow = timeArrow;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout given at construction, seen through the View type.
    return rootView;
  }

  /**
   * The only factory. The view tree must already exist, for example as the content view of an
   * existing sheet or dialog.
   */
  @NonNull
  public static BottomSheetScheduleRideBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that the exception can report it.
    int id;
    // Each missing view breaks out here. The return is reached only after all nine lookups
    // succeed.
    missingId: {
      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.normalTV;
      TextView normalTV = ViewBindings.findChildViewById(rootView, id);
      if (normalTV == null) {
        break missingId;
      }

      id = R.id.dateIV;
      ImageView dateIV = ViewBindings.findChildViewById(rootView, id);
      if (dateIV == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.dateArrow;
      ImageView dateArrow = ViewBindings.findChildViewById(rootView, id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.timeIV;
      ImageView timeIV = ViewBindings.findChildViewById(rootView, id);
      if (timeIV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.timeArrow;
      ImageView timeArrow = ViewBindings.findChildViewById(rootView, id);
      if (timeArrow == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Another root type throws ClassCastException after all
      // the lookups.
      return new BottomSheetScheduleRideBinding((ConstraintLayout) rootView, boldTV, normalTV,
          dateIV, dateTV, dateArrow, timeIV, timeTV, timeArrow, blackBtn);
    }
    // Example: if timeTV is absent, boldTV through timeIV are found first, the block exits with id
    // equal to R.id.timeTV, and timeArrow and blackBtn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
