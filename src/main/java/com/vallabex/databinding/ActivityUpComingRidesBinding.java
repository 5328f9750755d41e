/*
 * Binds a layout made of a ConstraintLayout root, a RecyclerView and an included toolbar. inflate
 * inflates the layout without a parent and passes it to bind. bind looks up recyclerView, then the
 * toolbar view, and turns the toolbar into a nested CustomToolbarBinding. Any absent view,
 * including one inside the toolbar, ends in an exception instead of a partial binding.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityUpComingRidesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field holds the toolbar's own binding, so its back icon and title are read as
   * toolbar.backIcon and toolbar.titleText.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  public ActivityUpComingRidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpComingRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_up_coming_rides, null, false));
  }

  @NonNull
  public static ActivityUpComingRidesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar stays an untyped View here, since it is only needed as the root for the nested
      // bind call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityUpComingRidesBinding((ConstraintLayout) rootView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout has no toolbar child, id still holds R.id.toolbar and the message
    // ends with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
