/*
 * Binds the ride details screen, covering the toolbar, booking timestamp, trip status, driver
 * photo and name, five star ImageViews, origin and destination, distance and duration, fare
 * particulars, coupon texts, cancellation fee text, and the report and review fee rows with their
 * arrows. inflate builds the layout without a parent and hands it to bind, which performs
 * twenty-six lookups in a fixed order and throws on the first absent id. A returned instance
 * therefore carries a non-null reference for every field. Nothing here fills text, loads images or
 * sets listeners; the screen's code does that through these fields.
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

public final class ActivityRideDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView textBookingTimestamp;

  @NonNull
  public final TextView textTripStatus;

  /**
   * textView4, imageView10 and textView16 keep the ids used in the layout; bind requires them just
   * like the named views.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView imageViewDriverDP;

  @NonNull
  public final TextView textDriverName;

  /**
   * Five separate star fields rather than an array; code that shows a rating has to address each
   * one by name.
   */
  @NonNull
  public final ImageView imageViewStar1;

  @NonNull
  public final ImageView imageViewStar2;

  @NonNull
  public final ImageView imageViewStar3;

  @NonNull
  public final ImageView imageViewStar4;

  @NonNull
  public final ImageView imageViewStar5;

  @NonNull
  public final TextView detailsFromTV;

  @NonNull
  public final TextView detailsToTV;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textParticulars;

  /**
   * textCouponText and textCouponText2 are distinct required views, each with its own id.
   */
  @NonNull
  public final TextView textCouponText;

  @NonNull
  public final TextView textCouponText2;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textCancelFeeOnReceipt;

  @NonNull
  public final TextView reportTV;

  @NonNull
  public final ImageView reportArrow;

  @NonNull
  public final TextView reviewFeeTV;

  @NonNull
  public final ImageView reviewFeeArrow;

  @NonNull
  public final TextView textReviewFeeSubtitle;

  /**
   * Assigns twenty-six positional parameters; most are TextViews or ImageViews, so a misordered
   * call still compiles but attaches views to the wrong fields, which is why bind passes them in
   * declaration order.
   */
  public ActivityRideDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView textBookingTimestamp,
      @NonNull TextView textTripStatus, @NonNull TextView textView4,
      @NonNull ImageView imageViewDriverDP, @NonNull TextView textDriverName,
      @NonNull ImageView imageViewStar1, @NonNull ImageView imageViewStar2,
      @NonNull ImageView imageViewStar3, @NonNull ImageView imageViewStar4,
      @NonNull ImageView imageViewStar5, @NonNull TextView detailsFromTV,
      @NonNull TextView detailsToTV, @NonNull TextView textDistance,
      @NonNull TextView textDuration, @NonNull TextView textParticulars,
      @NonNull TextView textCouponText, @NonNull TextView textCouponText2,
      @NonNull ImageView imageView10, @NonNull TextView textView16,
      @NonNull TextView textCancelFeeOnReceipt, @NonNull TextView reportTV,
      @NonNull ImageView reportArrow, @NonNull TextView reviewFeeTV,
      @NonNull ImageView reviewFeeArrow, @NonNull TextView textReviewFeeSubtitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textBookingTimestamp = textBookingTimestamp;
    this.textTripStatus = textTripStatus;
    this.textView4 = textView4;
    this.imageViewDriverDP = imageViewDriverDP;
    this.textDriverName = textDriverName;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.detailsFromTV = detailsFromTV;
    this.detailsToTV = detailsToTV;
    this.textDistance = textDistance;
    this.textDuration = textDuration;
    this.textParticulars = textParticulars;
    this.textCouponText = textCouponText;
    this.textCouponText2 = textCouponText2;
    this.imageView10 = imageView10;
    this.textView16 = textView16;
    this.textCancelFeeOnReceipt = textCancelFeeOnReceipt;
    this.reportTV = reportTV;
    this.reportArrow = reportArrow;
    this.reviewFeeTV = reviewFeeTV;
    this.reviewFeeArrow = reviewFeeArrow;
    this.textReviewFeeSubtitle = textReviewFeeSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned unattached; the caller attaches getRoot() to make it visible.
    return bind(inflater.inflate(R.layout.activity_ride_details, null, false));
  }

  @NonNull
  public static ActivityRideDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the
    // missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById only searches below the root; if the root is not a ViewGroup every id
      // comes back null and the first check fails.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include gets its own nested binding, built from the view found above.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.textBookingTimestamp;
      TextView textBookingTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textBookingTimestamp == null) {
        break missingId;
      }

      id = R.id.textTripStatus;
      TextView textTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTripStatus == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.imageViewDriverDP;
      ImageView imageViewDriverDP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDriverDP == null) {
        break missingId;
      }

      id = R.id.textDriverName;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      // The stars are checked one by one in order; a layout with only four stars fails at
      // imageViewStar5.
      id = R.id.imageViewStar1;
      ImageView imageViewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar1 == null) {
        break missingId;
      }

      id = R.id.imageViewStar2;
      ImageView imageViewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar2 == null) {
        break missingId;
      }

      id = R.id.imageViewStar3;
      ImageView imageViewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar3 == null) {
        break missingId;
      }

      id = R.id.imageViewStar4;
      ImageView imageViewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar4 == null) {
        break missingId;
      }

      id = R.id.imageViewStar5;
      ImageView imageViewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar5 == null) {
        break missingId;
      }

      id = R.id.detailsFromTV;
      TextView detailsFromTV = ViewBindings.findChildViewById(rootView, id);
      if (detailsFromTV == null) {
        break missingId;
      }

      id = R.id.detailsToTV;
      TextView detailsToTV = ViewBindings.findChildViewById(rootView, id);
      if (detailsToTV == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      // Fare and coupon views follow the trip fields; each is mandatory, so removing any of them
      // from the layout breaks binding for the whole screen.
      id = R.id.textParticulars;
      TextView textParticulars = ViewBindings.findChildViewById(rootView, id);
      if (textParticulars == null) {
        break missingId;
      }

      id = R.id.textCouponText;
      TextView textCouponText = ViewBindings.findChildViewById(rootView, id);
      if (textCouponText == null) {
        break missingId;
      }

      id = R.id.textCouponText2;
      TextView textCouponText2 = ViewBindings.findChildViewById(rootView, id);
      if (textCouponText2 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textCancelFeeOnReceipt;
      TextView textCancelFeeOnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (textCancelFeeOnReceipt == null) {
        break missingId;
      }

      // The report row and the review fee row each need both a TextView and an arrow ImageView.
      id = R.id.reportTV;
      TextView reportTV = ViewBindings.findChildViewById(rootView, id);
      if (reportTV == null) {
        break missingId;
      }

      id = R.id.reportArrow;
      ImageView reportArrow = ViewBindings.findChildViewById(rootView, id);
      if (reportArrow == null) {
        break missingId;
      }

      id = R.id.reviewFeeTV;
      TextView reviewFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (reviewFeeTV == null) {
        break missingId;
      }

      id = R.id.reviewFeeArrow;
      ImageView reviewFeeArrow = ViewBindings.findChildViewById(rootView, id);
      if (reviewFeeArrow == null) {
        break missingId;
      }

      id = R.id.textReviewFeeSubtitle;
      TextView textReviewFeeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textReviewFeeSubtitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ActivityRideDetailsBinding((ConstraintLayout) rootView, binding_toolbar,
          textBookingTimestamp, textTripStatus, textView4, imageViewDriverDP, textDriverName,
          imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5,
          detailsFromTV, detailsToTV, textDistance, textDuration, textParticulars, textCouponText,
          textCouponText2, imageView10, textView16, textCancelFeeOnReceipt, reportTV, reportArrow,
          reviewFeeTV, reviewFeeArrow, textReviewFeeSubtitle);
    }
    // For example, if textCouponText2 were absent, sixteen lookups succeed, the seventeenth breaks
    // with id equal to R.id.textCouponText2, and that id's resource name appears in the message;
    // the remaining nine views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
