/*
 * Holds typed references to the views of a bottom sheet: a scroll area, header, driver, fare and
 * footer sections, and many text, icon, button and input views. The class has no inflate or bind
 * method, so the public constructor is the only way to create an instance, and its caller must
 * supply all 39 views. getRoot then returns the ConstraintLayout passed as rootView.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class AfterAcceptBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this field; the four other ConstraintLayout fields are separate references
   * that getRoot never returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout driverLayout;

  @NonNull
  public final ConstraintLayout fareLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView avatarImage;

  /**
   * There are two Button fields, actionButton and cancelButton, passed as the 6th and 29th
   * constructor arguments respectively.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView callText;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView driverNameText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView noteLabel;

  /**
   * This is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView otpText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final Button cancelButton;

  /**
   * This is the only editable field; getText returns an Editable, so call toString when a String
   * is needed.
   */
  @NonNull
  public final EditText noteInput;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The five label fields use MaterialTextView, a TextView subclass from Material Components, so
   * every TextView method works on them too.
   */
  @NonNull
  public final MaterialTextView dropLabel;

  @NonNull
  public final MaterialTextView paymentLabel;

  @NonNull
  public final MaterialTextView pickupLabel;

  @NonNull
  public final MaterialTextView priceLabel;

  @NonNull
  public final MaterialTextView promoLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vehicleText;

  /**
   * The parameter list contains long runs of the same type, such as many TextView and ImageView
   * arguments. Swapping two arguments of one type still compiles but stores a view under the wrong
   * field, so callers must keep this exact order.
   */
  public AfterAcceptBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout driverLayout, @NonNull ConstraintLayout fareLayout,
      @NonNull TextView cancelText, @NonNull ImageView avatarImage, @NonNull Button actionButton,
      @NonNull ImageView cancelIcon, @NonNull TextView callText, @NonNull ImageView callIcon,
      @NonNull ImageView chatIcon, @NonNull TextView chatText, @NonNull ImageView locationIcon,
      @NonNull TextView driverNameText, @NonNull TextView distanceText,
      @NonNull ImageView messageIcon, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView etaText, @NonNull TextView fareText, @NonNull ScrollView contentScroll,
      @NonNull ImageView ratingIcon, @NonNull TextView hintText, @NonNull TextView noteLabel,
      @NonNull View divider, @NonNull ImageView shareIcon, @NonNull TextView otpText,
      @NonNull ImageView titleIcon, @NonNull TextView ratingText, @NonNull TextView shareText,
      @NonNull Button cancelButton, @NonNull EditText noteInput, @NonNull TextView statusText,
      @NonNull ConstraintLayout headerLayout, @NonNull MaterialTextView dropLabel,
      @NonNull MaterialTextView paymentLabel, @NonNull MaterialTextView pickupLabel,
      @NonNull MaterialTextView priceLabel, @NonNull MaterialTextView promoLabel,
      @NonNull TextView titleText, @NonNull TextView vehicleText) {
    // These are plain assignments: @NonNull is only an annotation, so no null check runs and a
    // null argument is stored as it is.
    this.rootView = rootView;
    this.driverLayout = driverLayout;
    this.fareLayout = fareLayout;
    this.cancelText = cancelText;
    this.avatarImage = avatarImage;
    this.actionButton = actionButton;
    this.cancelIcon = cancelIcon;
    this.callText = callText;
    this.callIcon = callIcon;
    this.chatIcon = chatIcon;
    this.chatText = chatText;
    this.locationIcon = locationIcon;
    this.driverNameText = driverNameText;
    this.distanceText = distanceText;
    this.messageIcon = messageIcon;
    this.footerLayout = footerLayout;
    this.etaText = etaText;
    this.fareText = fareText;
    this.contentScroll = contentScroll;
    this.ratingIcon = ratingIcon;
    this.hintText = hintText;
    this.noteLabel = noteLabel;
    this.divider = divider;
    this.shareIcon = shareIcon;
    this.otpText = otpText;
    this.titleIcon = titleIcon;
    this.ratingText = ratingText;
    this.shareText = shareText;
    this.cancelButton = cancelButton;
    this.noteInput = noteInput;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.dropLabel = dropLabel;
    this.paymentLabel = paymentLabel;
    this.pickupLabel = pickupLabel;
    this.priceLabel = priceLabel;
    this.promoLabel = promoLabel;
    this.titleText = titleText;
    this.vehicleText = vehicleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The ViewBinding interface exposes only rootView; all the other views are read through the
    // public fields.
    return rootView;
  }
}
