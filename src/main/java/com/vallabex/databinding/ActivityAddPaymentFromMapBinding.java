/*
 * View binding for the add-payment screen opened from the map. inflate creates the layout without
 * a parent, and bind finds the toolbar, an info icon and six payment-option TextViews by ID, one
 * after another. If all are present, they are wrapped in a new binding. The first absent ID ends
 * the search and is reported in a NullPointerException with its resource name.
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

public final class ActivityAddPaymentFromMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * An ImageView, unlike the six option rows below it, which are all TextViews.
   */
  @NonNull
  public final ImageView info;

  /**
   * Each option field is looked up by the ID of the same name; for example, addBkash is found by
   * R.id.addBkash.
   */
  @NonNull
  public final TextView addBkash;

  @NonNull
  public final TextView addNagad;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final TextView addAmex;

  @NonNull
  public final TextView addSsl;

  @NonNull
  public final TextView addCorporate;

  public ActivityAddPaymentFromMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView info, @NonNull TextView addBkash,
      @NonNull TextView addNagad, @NonNull TextView addCard, @NonNull TextView addAmex,
      @NonNull TextView addSsl, @NonNull TextView addCorporate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.info = info;
    this.addBkash = addBkash;
    this.addNagad = addNagad;
    this.addCard = addCard;
    this.addAmex = addAmex;
    this.addSsl = addSsl;
    this.addCorporate = addCorporate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches getRoot to the window.
    return bind(inflater.inflate(R.layout.activity_add_payment_from_map, null, false));
  }

  @NonNull
  public static ActivityAddPaymentFromMapBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the one that failed, so
    // the code after the block knows which view was missing.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Stores the nested binding made from the toolbar view rather than the view itself.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.addCard;
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.addAmex;
      TextView addAmex = ViewBindings.findChildViewById(rootView, id);
      if (addAmex == null) {
        break missingId;
      }

      id = R.id.addSsl;
      TextView addSsl = ViewBindings.findChildViewById(rootView, id);
      if (addSsl == null) {
        break missingId;
      }

      id = R.id.addCorporate;
      TextView addCorporate = ViewBindings.findChildViewById(rootView, id);
      if (addCorporate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The unchecked cast requires a
      // ConstraintLayout root.
      return new ActivityAddPaymentFromMapBinding((ConstraintLayout) rootView, binding_toolbar,
          info, addBkash, addNagad, addCard, addAmex, addSsl, addCorporate);
    }
    // For example, a layout without addSsl yields a message ending in id/addSsl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
