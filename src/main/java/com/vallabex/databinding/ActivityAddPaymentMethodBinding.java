/*
 * Holds typed references to the add-payment-method screen's views: the root ConstraintLayout, the
 * included toolbar and three TextViews. inflate builds a new tree and hands it to bind. bind also
 * accepts a tree that is already inflated. It looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored as the toolbar's own binding object, not as a raw View, so callers reach the toolbar's
   * children through it.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final TextView addBkash;

  @NonNull
  public final TextView addNagad;

  public ActivityAddPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView addCard, @NonNull TextView addBkash,
      @NonNull TextView addNagad) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.addCard = addCard;
    this.addBkash = addBkash;
    this.addNagad = addNagad;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes have nothing to resolve against.
    // The caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_add_payment_method, null, false));
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // The code below the block turns that id into a readable name.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.addCard;
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.addBkash;
      TextView addBkash = ViewBindings.findChildViewById(rootView, id);
      if (addBkash == null) {
        break missingId;
      }

      id = R.id.addNagad;
      TextView addNagad = ViewBindings.findChildViewById(rootView, id);
      if (addNagad == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of any other type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityAddPaymentMethodBinding((ConstraintLayout) rootView, binding_toolbar,
          addCard, addBkash, addNagad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
