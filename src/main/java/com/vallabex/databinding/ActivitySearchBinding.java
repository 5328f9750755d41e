/*
 * Binds the location search screen: a back button, pickup and destination inputs each with a clear
 * button, hub pickup and drop-off entries, home and work shortcuts, saved places, map selection,
 * current location, a ProgressBar, a results RecyclerView and a TextView named snackNetSplash.
 * There is no toolbar, so every field is a plain view. inflate creates the layout detached and
 * calls bind, which resolves fifteen views by id in a fixed order and throws on the first one
 * absent. No adapter, text watcher or click listener is set here; callers wire those through the
 * fields.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The pickup input; etLocationDest is the destination input, and each has a dedicated clear
   * ImageView next in the lookup order.
   */
  @NonNull
  public final EditText etLocation;

  @NonNull
  public final ImageView clearPickupButton;

  @NonNull
  public final EditText etLocationDest;

  @NonNull
  public final ImageView clearDestinationButton;

  @NonNull
  public final TextView hubPickUp;

  @NonNull
  public final TextView hubDropOff;

  /**
   * homeLayout and workLayout are TextViews despite their names, as the lookups below require.
   */
  @NonNull
  public final TextView homeLayout;

  @NonNull
  public final TextView workLayout;

  @NonNull
  public final TextView savedPlacesButton;

  @NonNull
  public final TextView selectMapButton;

  @NonNull
  public final TextView currentLocationButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView snackNetSplash;

  /**
   * Nine of the fifteen views are TextViews and three are ImageViews, so a reordered call would
   * compile but put views in the wrong fields; bind passes them in this exact order.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull EditText etLocation, @NonNull ImageView clearPickupButton,
      @NonNull EditText etLocationDest, @NonNull ImageView clearDestinationButton,
      @NonNull TextView hubPickUp, @NonNull TextView hubDropOff, @NonNull TextView homeLayout,
      @NonNull TextView workLayout, @NonNull TextView savedPlacesButton,
      @NonNull TextView selectMapButton, @NonNull TextView currentLocationButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView snackNetSplash) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.etLocation = etLocation;
    this.clearPickupButton = clearPickupButton;
    this.etLocationDest = etLocationDest;
    this.clearDestinationButton = clearDestinationButton;
    this.hubPickUp = hubPickUp;
    this.hubDropOff = hubDropOff;
    this.homeLayout = homeLayout;
    this.workLayout = workLayout;
    this.savedPlacesButton = savedPlacesButton;
    this.selectMapButton = selectMapButton;
    this.currentLocationButton = currentLocationButton;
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach getRoot().
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so it names the missing view after an early
    // break.
    int id;
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only below the root; a root that is not a ViewGroup makes this
      // first lookup, and so bind, fail.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.etLocation;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.clearPickupButton;
      ImageView clearPickupButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPickupButton == null) {
        break missingId;
      }

      id = R.id.etLocationDest;
      EditText etLocationDest = ViewBindings.findChildViewById(rootView, id);
      if (etLocationDest == null) {
        break missingId;
      }

      id = R.id.clearDestinationButton;
      ImageView clearDestinationButton = ViewBindings.findChildViewById(rootView, id);
      if (clearDestinationButton == null) {
        break missingId;
      }

      // The hub, shortcut and action entries are all required TextViews; removing any one from the
      // layout makes bind throw for the whole screen.
      id = R.id.hubPickUp;
      TextView hubPickUp = ViewBindings.findChildViewById(rootView, id);
      if (hubPickUp == null) {
        break missingId;
      }

      id = R.id.hubDropOff;
      TextView hubDropOff = ViewBindings.findChildViewById(rootView, id);
      if (hubDropOff == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      TextView homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.workLayout;
      TextView workLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLayout == null) {
        break missingId;
      }

      id = R.id.savedPlacesButton;
      TextView savedPlacesButton = ViewBindings.findChildViewById(rootView, id);
      if (savedPlacesButton == null) {
        break missingId;
      }

      id = R.id.selectMapButton;
      TextView selectMapButton = ViewBindings.findChildViewById(rootView, id);
      if (selectMapButton == null) {
        break missingId;
      }

      id = R.id.currentLocationButton;
      TextView currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The results list is only found here; it receives no adapter or layout manager in this
      // code.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackNetSplash;
      TextView snackNetSplash = ViewBindings.findChildViewById(rootView, id);
      if (snackNetSplash == null) {
        break missingId;
      }

      // All fifteen lookups succeeded to get here; the root must also be a ConstraintLayout or the
      // cast throws.
      return new ActivitySearchBinding((ConstraintLayout) rootView, backButton, etLocation,
          clearPickupButton, etLocationDest, clearDestinationButton, hubPickUp, hubDropOff,
          homeLayout, workLayout, savedPlacesButton, selectMapButton, currentLocationButton,
          progressBar, recyclerView, snackNetSplash);
    }
    // For example, with no clearDestinationButton in the layout, four lookups succeed, id is left
    // at R.id.clearDestinationButton, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
