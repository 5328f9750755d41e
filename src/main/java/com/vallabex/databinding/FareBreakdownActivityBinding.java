/*
 * Binds the fare_breakdown_activity layout, a ConstraintLayout with nineteen required children:
 * two ImageViews, sixteen TextViews and one plain View. inflate creates the tree with no parent
 * and feeds its root to bind. bind resolves each child by id in a fixed order and aborts on the
 * first one it cannot find; the constructor then stores the set in final fields. The result only
 * maps names to views and holds no text or state of its own, so any values shown are whatever
 * callers set on these views.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Each field matches by name the R.id constant that bind uses to find it, textView18 and
 * snackNetSplash included.
 */
public final class FareBreakdownActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView bookingTypeLabel;

  @NonNull
  public final TextView fareTypeLabel;

  @NonNull
  public final TextView baseFareValue;

  @NonNull
  public final TextView kmFareValue;

  @NonNull
  public final TextView minFareValue;

  @NonNull
  public final TextView surgeValue;

  @NonNull
  public final TextView insuranceFeeValue;

  @NonNull
  public final TextView cancellationFeeValue;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView appliedPromoText;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView scheduleValue;

  /**
   * scheduleLine is typed as plain View, so any view class with this id is accepted. Every other
   * field needs its exact widget type or a subclass.
   */
  @NonNull
  public final View scheduleLine;

  @NonNull
  public final TextView totalFareValue;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * There are twenty parameters, eighteen of them TextView or ImageView. Their order must match
   * the call at the end of bind, because swapping two same-typed arguments would compile and point
   * fields at the wrong views.
   */
  public FareBreakdownActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView titleText, @NonNull ImageView vehicleImage,
      @NonNull TextView vehicleName, @NonNull TextView bookingTypeLabel,
      @NonNull TextView fareTypeLabel, @NonNull TextView baseFareValue,
      @NonNull TextView kmFareValue, @NonNull TextView minFareValue, @NonNull TextView surgeValue,
      @NonNull TextView insuranceFeeValue, @NonNull TextView cancellationFeeValue,
      @NonNull TextView discountValue, @NonNull TextView appliedPromoText,
      @NonNull TextView textView18, @NonNull TextView scheduleValue, @NonNull View scheduleLine,
      @NonNull TextView totalFareValue, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleText = titleText;
    this.vehicleImage = vehicleImage;
    this.vehicleName = vehicleName;
    this.bookingTypeLabel = bookingTypeLabel;
    this.fareTypeLabel = fareTypeLabel;
    this.baseFareValue = baseFareValue;
    this.kmFareValue = kmFareValue;
    this.minFareValue = minFareValue;
    this.surgeValue = surgeValue;
    this.insuranceFeeValue = insuranceFeeValue;
    this.cancellationFeeValue = cancellationFeeValue;
    this.discountValue = discountValue;
    this.appliedPromoText = appliedPromoText;
    this.textView18 = textView18;
    this.scheduleValue = scheduleValue;
    this.scheduleLine = scheduleLine;
    this.totalFareValue = totalFareValue;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakdownActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fare_breakdown_activity, null, false));
  }

  @NonNull
  public static FareBreakdownActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these nineteen lookups decides which id is reported when more than one is
      // missing: backBtn is checked first and snackNetSplash last.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vehicleImage;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.bookingTypeLabel;
      TextView bookingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingTypeLabel == null) {
        break missingId;
      }

      id = R.id.fareTypeLabel;
      TextView fareTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareTypeLabel == null) {
        break missingId;
      }

      id = R.id.baseFareValue;
      TextView baseFareValue = ViewBindings.findChildViewById(rootView, id);
      if (baseFareValue == null) {
        break missingId;
      }

      id = R.id.kmFareValue;
      TextView kmFareValue = ViewBindings.findChildViewById(rootView, id);
      if (kmFareValue == null) {
        break missingId;
      }

      id = R.id.minFareValue;
      TextView minFareValue = ViewBindings.findChildViewById(rootView, id);
      if (minFareValue == null) {
        break missingId;
      }

      id = R.id.surgeValue;
      TextView surgeValue = ViewBindings.findChildViewById(rootView, id);
      if (surgeValue == null) {
        break missingId;
      }

      id = R.id.insuranceFeeValue;
      TextView insuranceFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFeeValue == null) {
        break missingId;
      }

      id = R.id.cancellationFeeValue;
      TextView cancellationFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (cancellationFeeValue == null) {
        break missingId;
      }

      id = R.id.discountValue;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.appliedPromoText;
      TextView appliedPromoText = ViewBindings.findChildViewById(rootView, id);
      if (appliedPromoText == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.scheduleValue;
      TextView scheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (scheduleValue == null) {
        break missingId;
      }

      id = R.id.scheduleLine;
      // Declared as View, so this lookup cannot fail by class cast; it fails only when no
      // descendant has the id.
      View scheduleLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLine == null) {
        break missingId;
      }

      id = R.id.totalFareValue;
      TextView totalFareValue = ViewBindings.findChildViewById(rootView, id);
      if (totalFareValue == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list one to one, and the cast
      // requires the root to be a ConstraintLayout.
      return new FareBreakdownActivityBinding((ConstraintLayout) rootView, backBtn, titleText,
          vehicleImage, vehicleName, bookingTypeLabel, fareTypeLabel, baseFareValue, kmFareValue,
          minFareValue, surgeValue, insuranceFeeValue, cancellationFeeValue, discountValue,
          appliedPromoText, textView18, scheduleValue, scheduleLine, totalFareValue,
          snackNetSplash);
    }
    // Only a break reaches here, so id is always set. For example, if only discountValue is
    // absent, the twelve lookups before it succeed and the message ends with the resource name of
    // discountValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
