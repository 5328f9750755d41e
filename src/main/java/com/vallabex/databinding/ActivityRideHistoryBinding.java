/*
 * Provides typed access to the ride history screen: a toolbar, past and upcoming tab TextViews, an
 * upcoming count, an included schedule history layout, and an empty-state image, title and
 * message. inflate builds the layout detached and calls bind, which looks up each view by id in
 * order and throws naming the first missing one. Two of the views are included layouts, so bind
 * wraps each in its own nested binding as soon as it is found. All views are required, including
 * the empty-state group, whatever the screen later shows.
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

public final class ActivityRideHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView pastTab;

  @NonNull
  public final TextView upcomingTab;

  @NonNull
  public final TextView upcomingCount;

  /**
   * Holds a nested binding rather than a plain view, so callers reach the included layout's
   * children through it.
   */
  @NonNull
  public final ScheduleHistoryLayoutBinding scheduleHistoryLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyMessage;

  /**
   * Fields are filled from positional arguments; the tab and count TextViews share a type, so
   * argument order must match this list.
   */
  public ActivityRideHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView pastTab,
      @NonNull TextView upcomingTab, @NonNull TextView upcomingCount,
      @NonNull ScheduleHistoryLayoutBinding scheduleHistoryLayout, @NonNull ImageView emptyImage,
      @NonNull TextView emptyTitle, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pastTab = pastTab;
    this.upcomingTab = upcomingTab;
    this.upcomingCount = upcomingCount;
    this.scheduleHistoryLayout = scheduleHistoryLayout;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied and nothing is attached; the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.activity_ride_history, null, false));
  }

  @NonNull
  public static ActivityRideHistoryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so it still identifies the failing view when the block is
    // left early.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById returns null for a missing id and for a root that is not a ViewGroup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound into its nested binding immediately after its view is found.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.pastTab;
      TextView pastTab = ViewBindings.findChildViewById(rootView, id);
      if (pastTab == null) {
        break missingId;
      }

      id = R.id.upcomingTab;
      TextView upcomingTab = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTab == null) {
        break missingId;
      }

      id = R.id.upcomingCount;
      TextView upcomingCount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCount == null) {
        break missingId;
      }

      id = R.id.scheduleHistoryLayout;
      // Looked up as a plain View because it is an include; its typed binding is created on the
      // next line.
      View scheduleHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHistoryLayout == null) {
        break missingId;
      }
      // The nested bind runs only once the include's root exists; any exception it raises for its
      // own missing children propagates out of this bind unchanged.
      ScheduleHistoryLayoutBinding binding_scheduleHistoryLayout = ScheduleHistoryLayoutBinding.bind(scheduleHistoryLayout);

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Passes both nested bindings instead of their raw views; the layout root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityRideHistoryBinding((ConstraintLayout) rootView, binding_toolbar, pastTab,
          upcomingTab, upcomingCount, binding_scheduleHistoryLayout, emptyImage, emptyTitle,
          emptyMessage);
    }
    // For example, a layout without emptyTitle fails after six successful lookups, id holds
    // R.id.emptyTitle, and the exception names it; emptyMessage is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
