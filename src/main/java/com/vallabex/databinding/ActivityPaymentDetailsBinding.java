/*
 * Maps the activity_payment_details layout to typed fields, including two included layouts
 * (toolbar and corporateDetails), each wrapped in its own binding. inflate creates a detached tree
 * and passes it to bind. bind looks up each child by id in declaration order, binds each include
 * as soon as it is found, and throws naming the first missing id. Fields are final and set only in
 * the constructor.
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

public final class ActivityPaymentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView paymentImg;

  /**
   * The name textView10 is the layout's id as it stands; the field is an ordinary TextView.
   */
  @NonNull
  public final TextView textView10;

  /**
   * A nested binding, so the include's inner views are reached through
   * CorporateDetailsLayoutBinding.
   */
  @NonNull
  public final CorporateDetailsLayoutBinding corporateDetails;

  @NonNull
  public final Button actionButton1;

  @NonNull
  public final Button actionButton2;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView paymentImg,
      @NonNull TextView textView10, @NonNull CorporateDetailsLayoutBinding corporateDetails,
      @NonNull Button actionButton1, @NonNull Button actionButton2,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.paymentImg = paymentImg;
    this.textView10 = textView10;
    this.corporateDetails = corporateDetails;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds getRoot() where it is needed.
    return bind(inflater.inflate(R.layout.activity_payment_details, null, false));
  }

  @NonNull
  public static ActivityPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after this block can report the exact missing
    // view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.paymentImg;
      ImageView paymentImg = ViewBindings.findChildViewById(rootView, id);
      if (paymentImg == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.corporateDetails;
      // Found as a plain View because only the nested binding needs its concrete type.
      View corporateDetails = ViewBindings.findChildViewById(rootView, id);
      if (corporateDetails == null) {
        break missingId;
      }
      // Example: if toolbar, paymentImg and textView10 are found but a view inside
      // corporateDetails is missing, the nested bind throws here, and actionButton1, actionButton2
      // and snackNetSplash are never checked.
      CorporateDetailsLayoutBinding binding_corporateDetails = CorporateDetailsLayoutBinding.bind(corporateDetails);

      id = R.id.actionButton1;
      Button actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityPaymentDetailsBinding((ConstraintLayout) rootView, binding_toolbar,
          paymentImg, textView10, binding_corporateDetails, actionButton1, actionButton2,
          snackNetSplash);
    }
    // Example: if only actionButton2 is missing, id holds R.id.actionButton2, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
