/*
 * Binds the activity_in_app_calling layout, which has no toolbar but three included layouts. bind
 * finds the incoming-call frame, the view under incomingCallLayout, the ongoing-call row, the view
 * under callLayout and the control panel. It wraps each included view in its own binding class
 * before constructing the holder. The first missing ID aborts the process with an exception naming
 * it.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityInAppCallingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * incomingCallView is the FrameLayout container, while incomingCallLayout is a separate binding;
   * both are required and are looked up under different IDs.
   */
  @NonNull
  public final FrameLayout incomingCallView;

  @NonNull
  public final IncomingCallLayoutBinding incomingCallLayout;

  @NonNull
  public final LinearLayout ongoingCallView;

  /**
   * Holds an InAppCallLayoutBinding, not a View, so the included layout's children are reached
   * through that binding.
   */
  @NonNull
  public final InAppCallLayoutBinding callLayout;

  @NonNull
  public final InAppCallingControlPanelBinding inAppCallingControlPanel;

  public ActivityInAppCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout incomingCallView, @NonNull IncomingCallLayoutBinding incomingCallLayout,
      @NonNull LinearLayout ongoingCallView, @NonNull InAppCallLayoutBinding callLayout,
      @NonNull InAppCallingControlPanelBinding inAppCallingControlPanel) {
    this.rootView = rootView;
    this.incomingCallView = incomingCallView;
    this.incomingCallLayout = incomingCallLayout;
    this.ongoingCallView = ongoingCallView;
    this.callLayout = callLayout;
    this.inAppCallingControlPanel = inAppCallingControlPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent; attaching getRoot() is the caller's job.
    return bind(inflater.inflate(R.layout.activity_in_app_calling, null, false));
  }

  @NonNull
  public static ActivityInAppCallingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; this layout starts with a plain container rather than the toolbar that
      // the other bindings here check first.
      id = R.id.incomingCallView;
      FrameLayout incomingCallView = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallView == null) {
        break missingId;
      }

      id = R.id.incomingCallLayout;
      View incomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested bind never sees a null view.
      IncomingCallLayoutBinding binding_incomingCallLayout = IncomingCallLayoutBinding.bind(incomingCallLayout);

      id = R.id.ongoingCallView;
      LinearLayout ongoingCallView = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCallView == null) {
        break missingId;
      }

      id = R.id.callLayout;
      View callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }
      InAppCallLayoutBinding binding_callLayout = InAppCallLayoutBinding.bind(callLayout);

      id = R.id.inAppCallingControlPanel;
      View inAppCallingControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (inAppCallingControlPanel == null) {
        break missingId;
      }
      // The last lookup, so if this ID is the only one absent, it is the one the error names.
      InAppCallingControlPanelBinding binding_inAppCallingControlPanel = InAppCallingControlPanelBinding.bind(inAppCallingControlPanel);

      // Reached only after all five lookups have passed; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityInAppCallingBinding((ConstraintLayout) rootView, incomingCallView,
          binding_incomingCallLayout, ongoingCallView, binding_callLayout,
          binding_inAppCallingControlPanel);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
