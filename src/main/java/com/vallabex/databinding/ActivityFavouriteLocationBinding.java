/*
 * Binds the activity_favourite_location layout. inflate builds the tree without a parent, bind
 * finds the toolbar, the location edit field, the pick-from-map text, the progress bar, the list
 * and snackNetSplash, and the constructor keeps them in final fields. Any absent ID ends bind with
 * an exception naming that ID.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityFavouriteLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Typed as AppCompatEditText, so bind's lookup result is cast to that type; a view of an
   * incompatible class under this ID fails with a ClassCastException rather than the missing-ID
   * message.
   */
  @NonNull
  public final AppCompatEditText etLocation;

  @NonNull
  public final TextView pickFromMap;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView snackNetSplash;

  public ActivityFavouriteLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull AppCompatEditText etLocation,
      @NonNull TextView pickFromMap, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etLocation = etLocation;
    this.pickFromMap = pickFromMap;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.snackNetSplash = snackNetSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToParent false: the returned tree is detached until the caller adds
    // getRoot() somewhere.
    return bind(inflater.inflate(R.layout.activity_favourite_location, null, false));
  }

  @NonNull
  public static ActivityFavouriteLocationBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks out of this block on null, with id already holding the ID being
    // searched for.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the field holds a binding rather than the raw
      // toolbar view.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.etLocation;
      AppCompatEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.pickFromMap;
      TextView pickFromMap = ViewBindings.findChildViewById(rootView, id);
      if (pickFromMap == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded; the root must be a ConstraintLayout for
      // the cast to pass.
      return new ActivityFavouriteLocationBinding((ConstraintLayout) rootView, binding_toolbar,
          etLocation, pickFromMap, progressBar, recyclerView, snackNetSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first ID in lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
