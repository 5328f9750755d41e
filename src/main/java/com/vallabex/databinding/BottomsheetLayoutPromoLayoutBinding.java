/*
 * Gives typed access to a ConstraintLayout holding a title text, an EditText for a promo code and
 * a button. bind resolves the three ids in order and, if all exist, wraps them together with the
 * root; otherwise it throws, naming the first id it could not find.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutPromoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final EditText promoCodeET;

  @NonNull
  public final Button blackBtn;

  public BottomsheetLayoutPromoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boldTV, @NonNull EditText promoCodeET, @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.boldTV = boldTV;
    this.promoCodeET = promoCodeET;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutPromoLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched, and its last value is what the error path reports: if boldTV
    // was found but the EditText was not, the message names promoCodeET.
    int id;
    missingId: {
      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.promoCodeET;
      EditText promoCodeET = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeET == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is itself a ConstraintLayout; any other root type
      // throws ClassCastException here, after all three children were found.
      return new BottomsheetLayoutPromoLayoutBinding((ConstraintLayout) rootView, boldTV,
          promoCodeET, blackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
