/*
 * Binds the activity_delivery_history layout. inflate builds a detached tree, bind finds the
 * toolbar, the list, the empty-state image and texts and the placeholder by ID, and the
 * constructor stores them in final fields. A missing child stops bind with an exception naming the
 * first absent ID in lookup order.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityDeliveryHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final RecyclerView rvAiRideHistory;

  /**
   * ivNoRidesPassed and tvNoRidesPassed are always present in the binding; whether they or the
   * list are shown is left to the code that uses it.
   */
  @NonNull
  public final ImageView ivNoRidesPassed;

  @NonNull
  public final TextView tvNoRidesPassed;

  @NonNull
  public final TextView placeholder;

  public ActivityDeliveryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull RecyclerView rvAiRideHistory,
      @NonNull ImageView ivNoRidesPassed, @NonNull TextView tvNoRidesPassed,
      @NonNull TextView placeholder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvAiRideHistory = rvAiRideHistory;
    this.ivNoRidesPassed = ivNoRidesPassed;
    this.tvNoRidesPassed = tvNoRidesPassed;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller installs getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_delivery_history, null, false));
  }

  @NonNull
  public static ActivityDeliveryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the view it was looking for,
    // and the error path turns that ID into a resource name.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached once the toolbar view is known to exist, so the nested bind always gets a
      // real view.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.rvAiRideHistory;
      RecyclerView rvAiRideHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvAiRideHistory == null) {
        break missingId;
      }

      id = R.id.ivNoRidesPassed;
      ImageView ivNoRidesPassed = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRidesPassed == null) {
        break missingId;
      }

      id = R.id.tvNoRidesPassed;
      TextView tvNoRidesPassed = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRidesPassed == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityDeliveryHistoryBinding((ConstraintLayout) rootView, binding_toolbar,
          rvAiRideHistory, ivNoRidesPassed, tvNoRidesPassed, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
