/*
 * Holds typed references to the views of a ConstraintLayout: close and skip texts, a driver image
 * and name, a ScaleRatingBar and feedback-type radio buttons. It also holds two scrollable reason
 * sections, each with a RecyclerView and an EditText, plus a ProgressBar and a button. bind
 * searches beneath the given root for twenty-four ids in a fixed order, stops at the first one
 * missing and throws a NullPointerException that names it. When all are found it builds the
 * holder, passing the root twice so that rootView and rootLayout refer to one object; getRoot
 * returns rootView.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class BottomsheetLayoutTypeReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the root cast to ConstraintLayout for both, so
   * changes through either field act on the same view, and no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView skipTV;

  /**
   * Separate from skipTV and looked up by its own id; bind requires both to exist.
   */
  @NonNull
  public final TextView skipTVForUnAuthorizeRide;

  @NonNull
  public final ImageView driverImageView;

  @NonNull
  public final TextView driverNameTV;

  @NonNull
  public final TextView ratingTitleTV;

  /**
   * ScaleRatingBar comes from the com.willy.ratingbar library; a view of any other class under the
   * ratingBar id fails with a ClassCastException during bind.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingFullView;

  @NonNull
  public final TextView feedbackTypeTitleTV;

  @NonNull
  public final LinearLayout feedbackTypeLayout;

  /**
   * The four RadioButton fields are found directly by id, not through a RadioGroup, so each one is
   * reachable even though no group is held here.
   */
  @NonNull
  public final RadioButton optionOneRB;

  @NonNull
  public final RadioButton positiveRB;

  @NonNull
  public final RadioButton optionTwoRB;

  @NonNull
  public final RadioButton negativeRB;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView reasonTitleTV;

  @NonNull
  public final RecyclerView ratingReasonsRV;

  @NonNull
  public final TextView otherReasonTitleTV;

  @NonNull
  public final EditText otherReasonET;

  /**
   * Second reason section, parallel to scrollView, ratingReasonsRV and otherReasonET; both
   * sections are required and bound together.
   */
  @NonNull
  public final ScrollView unAuthorizedScrollView;

  @NonNull
  public final RecyclerView unAuthorizedReasonsRV;

  @NonNull
  public final EditText unAuthorizedOtherReasonET;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button blackBtn;

  public BottomsheetLayoutTypeReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView closeBtn, @NonNull TextView skipTV,
      @NonNull TextView skipTVForUnAuthorizeRide, @NonNull ImageView driverImageView,
      @NonNull TextView driverNameTV, @NonNull TextView ratingTitleTV,
      @NonNull ScaleRatingBar ratingBar, @NonNull LinearLayout ratingFullView,
      @NonNull TextView feedbackTypeTitleTV, @NonNull LinearLayout feedbackTypeLayout,
      @NonNull RadioButton optionOneRB, @NonNull RadioButton positiveRB,
      @NonNull RadioButton optionTwoRB, @NonNull RadioButton negativeRB,
      @NonNull ScrollView scrollView, @NonNull TextView reasonTitleTV,
      @NonNull RecyclerView ratingReasonsRV, @NonNull TextView otherReasonTitleTV,
      @NonNull EditText otherReasonET, @NonNull ScrollView unAuthorizedScrollView,
      @NonNull RecyclerView unAuthorizedReasonsRV, @NonNull EditText unAuthorizedOtherReasonET,
      @NonNull ProgressBar progressBar, @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeBtn = closeBtn;
    this.skipTV = skipTV;
    this.skipTVForUnAuthorizeRide = skipTVForUnAuthorizeRide;
    this.driverImageView = driverImageView;
    this.driverNameTV = driverNameTV;
    this.ratingTitleTV = ratingTitleTV;
    this.ratingBar = ratingBar;
    this.ratingFullView = ratingFullView;
    this.feedbackTypeTitleTV = feedbackTypeTitleTV;
    this.feedbackTypeLayout = feedbackTypeLayout;
    this.optionOneRB = optionOneRB;
    this.positiveRB = positiveRB;
    this.optionTwoRB = optionTwoRB;
    this.negativeRB = negativeRB;
    this.scrollView = scrollView;
    this.reasonTitleTV = reasonTitleTV;
    this.ratingReasonsRV = ratingReasonsRV;
    this.otherReasonTitleTV = otherReasonTitleTV;
    this.otherReasonET = otherReasonET;
    this.unAuthorizedScrollView = unAuthorizedScrollView;
    this.unAuthorizedReasonsRV = unAuthorizedReasonsRV;
    this.unAuthorizedOtherReasonET = unAuthorizedOtherReasonET;
    this.progressBar = progressBar;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeReviewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id that failed, for example
    // R.id.ratingBar when closeBtn through ratingTitleTV were all found.
    int id;
    missingId: {
      // Lookups run in field order from closeBtn to blackBtn, and that order decides which id is
      // reported when several are missing.
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.skipTV;
      TextView skipTV = ViewBindings.findChildViewById(rootView, id);
      if (skipTV == null) {
        break missingId;
      }

      id = R.id.skipTVForUnAuthorizeRide;
      TextView skipTVForUnAuthorizeRide = ViewBindings.findChildViewById(rootView, id);
      if (skipTVForUnAuthorizeRide == null) {
        break missingId;
      }

      id = R.id.driverImageView;
      ImageView driverImageView = ViewBindings.findChildViewById(rootView, id);
      if (driverImageView == null) {
        break missingId;
      }

      id = R.id.driverNameTV;
      TextView driverNameTV = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTV == null) {
        break missingId;
      }

      id = R.id.ratingTitleTV;
      TextView ratingTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTV == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingFullView;
      LinearLayout ratingFullView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFullView == null) {
        break missingId;
      }

      id = R.id.feedbackTypeTitleTV;
      TextView feedbackTypeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeTitleTV == null) {
        break missingId;
      }

      id = R.id.feedbackTypeLayout;
      LinearLayout feedbackTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeLayout == null) {
        break missingId;
      }

      // The radio buttons are checked in the order optionOneRB, positiveRB, optionTwoRB,
      // negativeRB, matching the field order rather than any grouping.
      id = R.id.optionOneRB;
      RadioButton optionOneRB = ViewBindings.findChildViewById(rootView, id);
      if (optionOneRB == null) {
        break missingId;
      }

      id = R.id.positiveRB;
      RadioButton positiveRB = ViewBindings.findChildViewById(rootView, id);
      if (positiveRB == null) {
        break missingId;
      }

      id = R.id.optionTwoRB;
      RadioButton optionTwoRB = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoRB == null) {
        break missingId;
      }

      id = R.id.negativeRB;
      RadioButton negativeRB = ViewBindings.findChildViewById(rootView, id);
      if (negativeRB == null) {
        break missingId;
      }

      // Both ScrollView ids are required; a layout with only one of the two reason sections throws
      // here or at unAuthorizedScrollView.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.reasonTitleTV;
      TextView reasonTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitleTV == null) {
        break missingId;
      }

      id = R.id.ratingReasonsRV;
      RecyclerView ratingReasonsRV = ViewBindings.findChildViewById(rootView, id);
      if (ratingReasonsRV == null) {
        break missingId;
      }

      id = R.id.otherReasonTitleTV;
      TextView otherReasonTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonTitleTV == null) {
        break missingId;
      }

      id = R.id.otherReasonET;
      EditText otherReasonET = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonET == null) {
        break missingId;
      }

      // The unAuthorized views are checked only after the whole first reason section is found, so
      // a missing unAuthorizedScrollView is reported only when every earlier view exists.
      id = R.id.unAuthorizedScrollView;
      ScrollView unAuthorizedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (unAuthorizedScrollView == null) {
        break missingId;
      }

      id = R.id.unAuthorizedReasonsRV;
      RecyclerView unAuthorizedReasonsRV = ViewBindings.findChildViewById(rootView, id);
      if (unAuthorizedReasonsRV == null) {
        break missingId;
      }

      id = R.id.unAuthorizedOtherReasonET;
      EditText unAuthorizedOtherReasonET = ViewBindings.findChildViewById(rootView, id);
      if (unAuthorizedOtherReasonET == null) {
        break missingId;
      }

      // The ProgressBar and button come last; if progressBar is missing after twenty-two
      // successful lookups, the message names progressBar and none of the found views are kept.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      // The first two arguments are both the root cast to ConstraintLayout, filling rootView and
      // rootLayout; the cast throws a ClassCastException for any other root type, after all
      // twenty-four lookups succeeded.
      return new BottomsheetLayoutTypeReviewBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, closeBtn, skipTV, skipTVForUnAuthorizeRide, driverImageView,
          driverNameTV, ratingTitleTV, ratingBar, ratingFullView, feedbackTypeTitleTV,
          feedbackTypeLayout, optionOneRB, positiveRB, optionTwoRB, negativeRB, scrollView,
          reasonTitleTV, ratingReasonsRV, otherReasonTitleTV, otherReasonET,
          unAuthorizedScrollView, unAuthorizedReasonsRV, unAuthorizedOtherReasonET, progressBar,
          blackBtn);
    }
    // Only reached through a break, so id always names a lookup that returned null; the views
    // found before it are discarded along with the local variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
