/*
 * Gives typed access to one vehicle row: its image, name, eta, description, fare, original fare,
 * discount icon, allowance text and service support image. Only bind is offered, so the caller
 * inflates the row and passes its root. bind checks nine ids in order and throws naming the first
 * missing one. The root is exposed twice, as rootView and as container, and both fields always
 * refer to the same ConstraintLayout.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ItemDynamicVehicleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root itself here, so container == rootView and changes
   * made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView vehicleNameText;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView originalFareText;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final TextView allowanceText;

  @NonNull
  public final ImageView serviceSupportImage;

  public ItemDynamicVehicleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView vehicleImage,
      @NonNull TextView vehicleNameText, @NonNull TextView etaText,
      @NonNull TextView descriptionText, @NonNull TextView fareText,
      @NonNull TextView originalFareText, @NonNull ImageView discountIcon,
      @NonNull TextView allowanceText, @NonNull ImageView serviceSupportImage) {
    this.rootView = rootView;
    this.container = container;
    this.vehicleImage = vehicleImage;
    this.vehicleNameText = vehicleNameText;
    this.etaText = etaText;
    this.descriptionText = descriptionText;
    this.fareText = fareText;
    this.originalFareText = originalFareText;
    this.discountIcon = discountIcon;
    this.allowanceText = allowanceText;
    this.serviceSupportImage = serviceSupportImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVehicleListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from vehicleImage to serviceSupportImage; a row missing both
    // etaText and fareText, for example, is reported as missing etaText because that check comes
    // first.
    missingId: {
      id = R.id.vehicleImage;
      // The target type comes from the assignment, so a view with this id that is not an ImageView
      // fails with ClassCastException rather than returning null.
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.vehicleNameText;
      TextView vehicleNameText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameText == null) {
        break missingId;
      }

      id = R.id.etaText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fareText;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = R.id.originalFareText;
      TextView originalFareText = ViewBindings.findChildViewById(rootView, id);
      if (originalFareText == null) {
        break missingId;
      }

      id = R.id.discountIcon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.allowanceText;
      TextView allowanceText = ViewBindings.findChildViewById(rootView, id);
      if (allowanceText == null) {
        break missingId;
      }

      id = R.id.serviceSupportImage;
      ImageView serviceSupportImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceSupportImage == null) {
        break missingId;
      }

      // Both arguments are the same rootView cast twice; a root of any other type fails the first
      // cast.
      return new ItemDynamicVehicleListBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, vehicleImage, vehicleNameText, etaText, descriptionText,
          fareText, originalFareText, discountIcon, allowanceText, serviceSupportImage);
    }
    // Only reached by a break; the int id is turned into its resource name so the error names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
