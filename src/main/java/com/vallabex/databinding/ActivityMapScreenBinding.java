/*
 * Binds the activity_map_screen layout, whose root is a CoordinatorLayout. It holds the map
 * content, the main content, two ImageViews, an initial-ride container, the ongoing-call row and
 * several included layouts, among them the driver bottom sheet and the map bottom sheet. Unlike
 * the other bindings here, it offers an inflate overload that takes a parent, so the tree can get
 * layout params from that parent and optionally be added to it. Either inflate ends in bind, which
 * finds the ten children in a fixed order and throws naming the first missing ID.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

/**
 * Immutable holder: the fields are set once, and they are only guaranteed non-null when the
 * instance comes from bind.
 */
public final class ActivityMapScreenBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout; bind casts the root to this type, so the layout must keep a
   * CoordinatorLayout at its top.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MapContentLayoutBinding mapContentLayout;

  @NonNull
  public final MapMainContentBinding mainContent;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView myLocationButton;

  /**
   * The field name is camelCase, while the ID it is looked up under is
   * R.id.initial_ride_container.
   */
  @NonNull
  public final FrameLayout initialRideContainer;

  @NonNull
  public final DriverInfoLayoutBinding driverInfoLayout;

  @NonNull
  public final DriverTipLayoutBinding driverTipLayout;

  @NonNull
  public final LinearLayout ongoingCallLayout;

  /**
   * Holds a DriverBottomSheetBinding, and bottomSheetLayout below holds a
   * MapBottomSheetLayoutBinding; both are nested bindings rather than raw views.
   */
  @NonNull
  public final DriverBottomSheetBinding driverBottomSheet;

  @NonNull
  public final MapBottomSheetLayoutBinding bottomSheetLayout;

  public ActivityMapScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapContentLayoutBinding mapContentLayout, @NonNull MapMainContentBinding mainContent,
      @NonNull ImageView backButton, @NonNull ImageView myLocationButton,
      @NonNull FrameLayout initialRideContainer, @NonNull DriverInfoLayoutBinding driverInfoLayout,
      @NonNull DriverTipLayoutBinding driverTipLayout, @NonNull LinearLayout ongoingCallLayout,
      @NonNull DriverBottomSheetBinding driverBottomSheet,
      @NonNull MapBottomSheetLayoutBinding bottomSheetLayout) {
    this.rootView = rootView;
    this.mapContentLayout = mapContentLayout;
    this.mainContent = mainContent;
    this.backButton = backButton;
    this.myLocationButton = myLocationButton;
    this.initialRideContainer = initialRideContainer;
    this.driverInfoLayout = driverInfoLayout;
    this.driverTipLayout = driverTipLayout;
    this.ongoingCallLayout = ongoingCallLayout;
    this.driverBottomSheet = driverBottomSheet;
    this.bottomSheetLayout = bottomSheetLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving the same detached result as the
    // single-argument inflate of the other bindings.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the returned root
    // is the layout's own top view rather than the parent; the parent is still given so the root's
    // layout attributes become LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.activity_map_screen, parent, false);
    // Attachment is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing, the exception is thrown while the
    // root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMapScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks out on null, with id already set to the view being searched for.
    missingId: {
      id = R.id.mapContentLayout;
      View mapContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapContentLayout == null) {
        break missingId;
      }
      // Each included view is wrapped right after its null check; six of the ten children become
      // nested bindings this way.
      MapContentLayoutBinding binding_mapContentLayout = MapContentLayoutBinding.bind(mapContentLayout);

      id = R.id.mainContent;
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      MapMainContentBinding binding_mainContent = MapMainContentBinding.bind(mainContent);

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      ImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      // Looked up by the snake_case ID, unlike the camelCase IDs around it.
      id = R.id.initial_ride_container;
      FrameLayout initialRideContainer = ViewBindings.findChildViewById(rootView, id);
      if (initialRideContainer == null) {
        break missingId;
      }

      id = R.id.driverInfoLayout;
      View driverInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoLayout == null) {
        break missingId;
      }
      DriverInfoLayoutBinding binding_driverInfoLayout = DriverInfoLayoutBinding.bind(driverInfoLayout);

      id = R.id.driverTipLayout;
      View driverTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverTipLayout == null) {
        break missingId;
      }
      DriverTipLayoutBinding binding_driverTipLayout = DriverTipLayoutBinding.bind(driverTipLayout);

      id = R.id.ongoingCallLayout;
      LinearLayout ongoingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCallLayout == null) {
        break missingId;
      }

      id = R.id.driverBottomSheet;
      View driverBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (driverBottomSheet == null) {
        break missingId;
      }
      DriverBottomSheetBinding binding_driverBottomSheet = DriverBottomSheetBinding.bind(driverBottomSheet);

      id = R.id.bottomSheetLayout;
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }
      MapBottomSheetLayoutBinding binding_bottomSheetLayout = MapBottomSheetLayoutBinding.bind(bottomSheetLayout);

      // Reached only after all ten lookups have passed; six of the arguments are nested bindings
      // rather than views.
      return new ActivityMapScreenBinding((CoordinatorLayout) rootView, binding_mapContentLayout,
          binding_mainContent, backButton, myLocationButton, initialRideContainer,
          binding_driverInfoLayout, binding_driverTipLayout, ongoingCallLayout,
          binding_driverBottomSheet, binding_bottomSheetLayout);
    }
    // The resource name of the first failed ID in lookup order becomes the message of the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
