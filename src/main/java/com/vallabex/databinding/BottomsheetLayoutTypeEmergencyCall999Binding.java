/*
 * Provides typed references to the ten children of a ConstraintLayout: title and body texts, two
 * LinearLayouts with vehicle and customer text views, a hint text and a SlideToActView. bind looks
 * up every id beneath the given root and returns a holder only when all ten are present. The first
 * absent id stops the search and is reported by resource name. The LinearLayouts are found by
 * their own ids, separately from the text views, so each of the ten must carry an id in the
 * layout, and all references are fixed once bind returns.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;
import com.vallabex.R;

public final class BottomsheetLayoutTypeEmergencyCall999Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final LinearLayout vehicleInfoLayout;

  @NonNull
  public final TextView vehicleNumberTV;

  @NonNull
  public final TextView vehicleDetailsTV;

  @NonNull
  public final LinearLayout customerInfoLayout;

  @NonNull
  public final TextView userLocationTV;

  @NonNull
  public final TextView userDetailsTV;

  @NonNull
  public final TextView hintView;

  /**
   * SlideToActView comes from the com.ncorti.slidetoact library; the lookup casts to this type, so
   * the view under the callSlider id must be of that class.
   */
  @NonNull
  public final SlideToActView callSlider;

  public BottomsheetLayoutTypeEmergencyCall999Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boldTV, @NonNull TextView normalTV,
      @NonNull LinearLayout vehicleInfoLayout, @NonNull TextView vehicleNumberTV,
      @NonNull TextView vehicleDetailsTV, @NonNull LinearLayout customerInfoLayout,
      @NonNull TextView userLocationTV, @NonNull TextView userDetailsTV,
      @NonNull TextView hintView, @NonNull SlideToActView callSlider) {
    this.rootView = rootView;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.vehicleInfoLayout = vehicleInfoLayout;
    this.vehicleNumberTV = vehicleNumberTV;
    this.vehicleDetailsTV = vehicleDetailsTV;
    this.customerInfoLayout = customerInfoLayout;
    this.userLocationTV = userLocationTV;
    this.userDetailsTV = userDetailsTV;
    this.hintView = hintView;
    this.callSlider = callSlider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeEmergencyCall999Binding bind(@NonNull View rootView) {
    // Holds the current id; after a break it still names the failed lookup, for example
    // R.id.hintView when the eight views before it were found but hintView was not.
    int id;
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

      // The LinearLayout ids are checked between the text views, so a missing vehicleInfoLayout is
      // reported before any missing vehicleNumberTV or vehicleDetailsTV.
      id = R.id.vehicleInfoLayout;
      LinearLayout vehicleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoLayout == null) {
        break missingId;
      }

      id = R.id.vehicleNumberTV;
      TextView vehicleNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTV == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsTV;
      TextView vehicleDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsTV == null) {
        break missingId;
      }

      id = R.id.customerInfoLayout;
      LinearLayout customerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoLayout == null) {
        break missingId;
      }

      id = R.id.userLocationTV;
      TextView userLocationTV = ViewBindings.findChildViewById(rootView, id);
      if (userLocationTV == null) {
        break missingId;
      }

      id = R.id.userDetailsTV;
      TextView userDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsTV == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.callSlider;
      SlideToActView callSlider = ViewBindings.findChildViewById(rootView, id);
      if (callSlider == null) {
        break missingId;
      }

      // The root is passed once as rootView, cast to ConstraintLayout; the ten children follow in
      // the same order as the fields and as the lookups above.
      return new BottomsheetLayoutTypeEmergencyCall999Binding((ConstraintLayout) rootView, boldTV,
          normalTV, vehicleInfoLayout, vehicleNumberTV, vehicleDetailsTV, customerInfoLayout,
          userLocationTV, userDetailsTV, hintView, callSlider);
    }
    // Only runs after a break, so id here is never one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
