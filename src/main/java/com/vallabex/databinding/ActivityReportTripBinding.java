/*
 * Gives typed access to the trip report screen's toolbar, status text, list of report reasons,
 * description input and submit button. inflate builds the layout without a parent and delegates to
 * bind, which finds each view by id in a fixed order and throws on the first one missing. A
 * returned binding therefore holds non-null references to every view. The RecyclerView is only
 * located here; no adapter or layout manager is attached by this code.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityReportTripBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final TextView reportStatus;

  @NonNull
  public final RecyclerView reportReasonList;

  @NonNull
  public final EditText descriptionET;

  @NonNull
  public final Button submitReportBtn;

  /**
   * Parameters are positional; several share a type, so the order used by bind must match this
   * list or views end up in the wrong fields.
   */
  public ActivityReportTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull TextView reportStatus,
      @NonNull RecyclerView reportReasonList, @NonNull EditText descriptionET,
      @NonNull Button submitReportBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.reportStatus = reportStatus;
    this.reportReasonList = reportReasonList;
    this.descriptionET = descriptionET;
    this.submitReportBtn = submitReportBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and not attaching leaves the tree detached, so getRoot() must be attached
    // by the caller.
    return bind(inflater.inflate(R.layout.activity_report_trip, null, false));
  }

  @NonNull
  public static ActivityReportTripBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so it names the failing view when control
    // leaves the labeled block early.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks through the root's descendants only; a root that is not a
      // ViewGroup yields null for every id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the included toolbar into its nested binding once its root view is known to exist.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.reportStatus;
      TextView reportStatus = ViewBindings.findChildViewById(rootView, id);
      if (reportStatus == null) {
        break missingId;
      }

      id = R.id.reportReasonList;
      RecyclerView reportReasonList = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonList == null) {
        break missingId;
      }

      id = R.id.descriptionET;
      EditText descriptionET = ViewBindings.findChildViewById(rootView, id);
      if (descriptionET == null) {
        break missingId;
      }

      id = R.id.submitReportBtn;
      Button submitReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitReportBtn == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded; the cast requires the layout root
      // to be a ConstraintLayout.
      return new ActivityReportTripBinding((ConstraintLayout) rootView, binding_toolbar,
          reportStatus, reportReasonList, descriptionET, submitReportBtn);
    }
    // For example, a layout without descriptionET reaches this point with id equal to
    // R.id.descriptionET, and the exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
