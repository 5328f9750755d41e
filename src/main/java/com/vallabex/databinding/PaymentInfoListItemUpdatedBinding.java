/*
 * Wraps the root of one payment list row and keeps final, typed references to its five child
 * views, found once by bind. Only bind is offered, so the caller inflates the row itself and
 * passes its root in. bind checks each ID in order and builds the instance only if all of them
 * exist under that root; otherwise it throws naming the first absent one.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class PaymentInfoListItemUpdatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ImageView info;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout llNotPaymentAvailable;

  /**
   * Assigns references only; it does not verify that the views belong to rootView.
   */
  public PaymentInfoListItemUpdatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentIcon, @NonNull TextView paymentName, @NonNull ImageView info,
      @NonNull RadioButton radioButton, @NonNull LinearLayout llNotPaymentAvailable) {
    this.rootView = rootView;
    this.paymentIcon = paymentIcon;
    this.paymentName = paymentName;
    this.info = info;
    this.radioButton = radioButton;
    this.llNotPaymentAvailable = llNotPaymentAvailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. The first absent ID stops the search and is the only one named in
   * the NullPointerException, so any later absent views go unreported until the first is restored.
   */
  @NonNull
  public static PaymentInfoListItemUpdatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentName;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.llNotPaymentAvailable;
      LinearLayout llNotPaymentAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llNotPaymentAvailable == null) {
        break missingId;
      }

      // This cast requires the row layout's root to be a ConstraintLayout, or it throws
      // ClassCastException even though every ID matched.
      return new PaymentInfoListItemUpdatedBinding((ConstraintLayout) rootView, paymentIcon,
          paymentName, info, radioButton, llNotPaymentAvailable);
    }
    // For example, a row without radioButton stops at that step, so id holds R.id.radioButton and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
