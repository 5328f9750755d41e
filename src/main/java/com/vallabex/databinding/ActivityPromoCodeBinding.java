/*
 * Gives typed access to the views of the activity_promo_code layout: an included toolbar, an input
 * field, a button, a progress bar, an empty-state text and a RecyclerView. inflate creates a
 * detached tree and passes it to bind. bind resolves each id in declaration order, binds the
 * toolbar include through its own binding, and throws naming the first id it cannot find.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityPromoCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final EditText promoCodeET;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView promoRecycler;

  public ActivityPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull EditText promoCodeET,
      @NonNull Button applyBtn, @NonNull ProgressBar progressBar, @NonNull TextView emptyText,
      @NonNull RecyclerView promoRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.promoCodeET = promoCodeET;
    this.applyBtn = applyBtn;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.promoRecycler = promoRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is not attached anywhere; getRoot() must be added by the caller.
    return bind(inflater.inflate(R.layout.activity_promo_code, null, false));
  }

  @NonNull
  public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips construction and reaches the throw below, with id pointing
    // at the failed lookup.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any view missing inside the toolbar include is reported from this nested bind before
      // promoCodeET is checked.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.promoCodeET;
      EditText promoCodeET = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeET == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.promoRecycler;
      // Checked last, so a missing promoRecycler is reported only when every earlier view was
      // found.
      RecyclerView promoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promoRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityPromoCodeBinding((ConstraintLayout) rootView, binding_toolbar, promoCodeET,
          applyBtn, progressBar, emptyText, promoRecycler);
    }
    // Example: if applyBtn is present but progressBar is not, id is R.id.progressBar and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
