/*
 * Wraps an already inflated history section that pairs an upcoming list and a past list, each with
 * a heading, plus one more text view. Only bind is offered, so the caller supplies a root that
 * contains all five children. bind finds them by ID in order and builds the instance; if one is
 * absent, it throws with that view's resource name.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ScheduleHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView upcomingTv;

  @NonNull
  public final TextView seeAllTv;

  @NonNull
  public final RecyclerView recyclerViewUpcomingHistory;

  @NonNull
  public final TextView pastTv;

  @NonNull
  public final RecyclerView recyclerViewPastHistory;

  /**
   * Keeps the references as given; it does not check that both RecyclerViews belong to rootView.
   */
  public ScheduleHistoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView upcomingTv,
      @NonNull TextView seeAllTv, @NonNull RecyclerView recyclerViewUpcomingHistory,
      @NonNull TextView pastTv, @NonNull RecyclerView recyclerViewPastHistory) {
    this.rootView = rootView;
    this.upcomingTv = upcomingTv;
    this.seeAllTv = seeAllTv;
    this.recyclerViewUpcomingHistory = recyclerViewUpcomingHistory;
    this.pastTv = pastTv;
    this.recyclerViewPastHistory = recyclerViewPastHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches in field order, and the first absent ID stops the search, so fixing one reported ID
   * may reveal another absent one on the next call.
   */
  @NonNull
  public static ScheduleHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upcomingTv;
      TextView upcomingTv = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTv == null) {
        break missingId;
      }

      id = R.id.seeAllTv;
      TextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      id = R.id.recyclerViewUpcomingHistory;
      RecyclerView recyclerViewUpcomingHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpcomingHistory == null) {
        break missingId;
      }

      id = R.id.pastTv;
      TextView pastTv = ViewBindings.findChildViewById(rootView, id);
      if (pastTv == null) {
        break missingId;
      }

      id = R.id.recyclerViewPastHistory;
      RecyclerView recyclerViewPastHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPastHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // lookups succeeded.
      return new ScheduleHistoryLayoutBinding((LinearLayout) rootView, upcomingTv, seeAllTv,
          recyclerViewUpcomingHistory, pastTv, recyclerViewPastHistory);
    }
    // Example: a root lacking recyclerViewPastHistory reaches the last step, breaks there, and the
    // message names recyclerViewPastHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
