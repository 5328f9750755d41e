/*
 * Exposes the seven children of a ConstraintLayout: a back image, a title, a RecyclerView of
 * report reasons, an EditText for another reason, a ProgressBar and a button. bind finds them by
 * id in that order and builds the holder only if all are present. The first missing id is reported
 * by name through a NullPointerException, and no partial holder is returned.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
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

public final class BottomsheetLayoutTypeReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView reportReasonRV;

  @NonNull
  public final EditText otherReasonET;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button blackBtn;

  public BottomsheetLayoutTypeReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIV, @NonNull TextView titleText, @NonNull RecyclerView reportReasonRV,
      @NonNull EditText otherReasonET, @NonNull ProgressBar progressBar, @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.backIV = backIV;
    this.titleText = titleText;
    this.reportReasonRV = reportReasonRV;
    this.otherReasonET = otherReasonET;
    this.progressBar = progressBar;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeReportBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the NullPointerException can name whichever view was
    // absent.
    int id;
    missingId: {
      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reportReasonRV;
      RecyclerView reportReasonRV = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonRV == null) {
        break missingId;
      }

      id = R.id.otherReasonET;
      EditText otherReasonET = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonET == null) {
        break missingId;
      }

      // The ProgressBar is required like every other child; a layout without progressBar makes
      // bind throw even though the other views were found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      // The root is stored once, cast to ConstraintLayout, and the six children follow in the same
      // order they were looked up.
      return new BottomsheetLayoutTypeReportBinding((ConstraintLayout) rootView, backIV, titleText,
          reportReasonRV, otherReasonET, progressBar, blackBtn);
    }
    // Reached only when a lookup returned null; if otherReasonET is absent, for example, id holds
    // R.id.otherReasonET and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
