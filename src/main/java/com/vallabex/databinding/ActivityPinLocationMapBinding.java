/*
 * Holds typed references to the views of the activity_pin_location_map layout: five image views, a
 * LinearLayout and an included bottom-sheet layout with its own binding. inflate builds an
 * unattached tree and hands it to bind. bind looks up each child by id in order and throws
 * NullPointerException naming the first id not found. Unlike most bindings here, there is no
 * toolbar include.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityPinLocationMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView myLocationButton;

  @NonNull
  public final ImageView pinImage;

  /**
   * Typed as LinearLayout, so its LinearLayout-specific settings can be used without a cast.
   */
  @NonNull
  public final LinearLayout pickLocationLayout;

  /**
   * A nested binding over an included layout, so its inner views come from
   * BottomsheetLayoutSetLocationOnMapBinding.
   */
  @NonNull
  public final BottomsheetLayoutSetLocationOnMapBinding setLocationLayout;

  public ActivityPinLocationMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView closeButton,
      @NonNull ImageView cancelButton, @NonNull ImageView myLocationButton,
      @NonNull ImageView pinImage, @NonNull LinearLayout pickLocationLayout,
      @NonNull BottomsheetLayoutSetLocationOnMapBinding setLocationLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.myLocationButton = myLocationButton;
    this.pinImage = pinImage;
    this.pickLocationLayout = pickLocationLayout;
    this.setLocationLayout = setLocationLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the result is detached and its root's
    // layout parameters are not resolved against any parent.
    return bind(inflater.inflate(R.layout.activity_pin_location_map, null, false));
  }

  @NonNull
  public static ActivityPinLocationMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With no toolbar include, backButton is the first lookup and is the one reported if the
      // tree lacks every expected view.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.pickLocationLayout;
      // The assignment casts to LinearLayout; a view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      LinearLayout pickLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationLayout == null) {
        break missingId;
      }

      id = R.id.setLocationLayout;
      View setLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLocationLayout == null) {
        break missingId;
      }
      // Bound last, so a failure inside the nested layout can only occur after all six direct
      // children were found.
      BottomsheetLayoutSetLocationOnMapBinding binding_setLocationLayout = BottomsheetLayoutSetLocationOnMapBinding.bind(setLocationLayout);

      // Requires the root to be a ConstraintLayout.
      return new ActivityPinLocationMapBinding((ConstraintLayout) rootView, backButton,
          closeButton, cancelButton, myLocationButton, pinImage, pickLocationLayout,
          binding_setLocationLayout);
    }
    // Example: if the image views up to myLocationButton are found but pinImage is not, id is
    // R.id.pinImage and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
