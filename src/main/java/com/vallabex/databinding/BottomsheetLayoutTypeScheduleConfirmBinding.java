/*
 * Holds typed references to a ConstraintLayout root and eight views found beneath it: two images,
 * four texts and a card. The tree must already be inflated. bind is the only route shown from a
 * View to an instance. It looks up each required ID in a fixed order, stops at the first one that
 * is absent, and throws an exception naming that ID. Every field is final and set once by the
 * constructor, so an instance always describes one tree.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeScheduleConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final CardView rideCard;

  @NonNull
  public final TextView pickupTV;

  @NonNull
  public final TextView fromTV;

  @NonNull
  public final TextView scheduleTimeTV;

  @NonNull
  public final ImageView infoIV;

  /**
   * The constructor stores its arguments without checking them. Only bind guarantees that each one
   * was actually found beneath the root.
   */
  public BottomsheetLayoutTypeScheduleConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIV, @NonNull TextView boldTV, @NonNull TextView normalTV,
      @NonNull CardView rideCard, @NonNull TextView pickupTV, @NonNull TextView fromTV,
      @NonNull TextView scheduleTimeTV, @NonNull ImageView infoIV) {
    this.rootView = rootView;
    this.imageIV = imageIV;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.rideCard = rideCard;
    this.pickupTV = pickupTV;
    this.fromTV = fromTV;
    this.scheduleTimeTV = scheduleTimeTV;
    this.infoIV = infoIV;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object that bind received, cast to ConstraintLayout. It is the top of the
    // bound tree, not one of the looked-up children.
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeScheduleConfirmBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned just before each search, so after a
    // break it names exactly the view that was missing.
    int id;
    // Every break out of this labelled block skips the return and falls through to the throw
    // below. Reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.imageIV;
      // findChildViewById searches beneath rootView, so a matching ID on the root itself is not
      // found here.
      ImageView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.normalTV;
      TextView normalTV = ViewBindings.findChildViewById(rootView, id);
      if (normalTV == null) {
        break missingId;
      }

      id = R.id.rideCard;
      CardView rideCard = ViewBindings.findChildViewById(rootView, id);
      if (rideCard == null) {
        break missingId;
      }

      id = R.id.pickupTV;
      TextView pickupTV = ViewBindings.findChildViewById(rootView, id);
      if (pickupTV == null) {
        break missingId;
      }

      id = R.id.fromTV;
      TextView fromTV = ViewBindings.findChildViewById(rootView, id);
      if (fromTV == null) {
        break missingId;
      }

      id = R.id.scheduleTimeTV;
      TextView scheduleTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTV == null) {
        break missingId;
      }

      id = R.id.infoIV;
      ImageView infoIV = ViewBindings.findChildViewById(rootView, id);
      if (infoIV == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new BottomsheetLayoutTypeScheduleConfirmBinding((ConstraintLayout) rootView, imageIV,
          boldTV, normalTV, rideCard, pickupTV, fromTV, scheduleTimeTV, infoIV);
    }
    // Example: if scheduleTimeTV is absent, id still holds R.id.scheduleTimeTV, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
