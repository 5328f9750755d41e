/*
 * Gives typed access to a promo code row: the code, description and expiry texts. inflate creates
 * the row with the given parent, optionally adds it, and passes the root to bind. bind checks the
 * three ids in order and throws naming the first one absent. rootLayout is not looked up; bind
 * fills it with the root, so it and rootView are one object.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ItemPromoCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView promoCodeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView expiryText;

  public ItemPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView promoCodeText,
      @NonNull TextView descriptionText, @NonNull TextView expiryText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.promoCodeText = promoCodeText;
    this.descriptionText = descriptionText;
    this.expiryText = expiryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout_ attributes be resolved against
    // the parent's type without adding the row yet.
    View root = inflater.inflate(R.layout.item_promo_code, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException;
    // with false the caller is responsible for adding the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promoCodeText;
      TextView promoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      return new ItemPromoCodeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          promoCodeText, descriptionText, expiryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
