/*
 * Gives typed access to the cancellation fee review screen: a toolbar, a default input section
 * with a reason field and submit button, and several alternative sections (pending, submitted,
 * refund, removed, not applicable), each a LinearLayout, most paired with its own TextView, plus
 * an OK button. inflate creates the layout detached and passes it to bind, which resolves all
 * fourteen child views by id in one fixed order. The first id not found stops binding and throws,
 * naming that id. This code selects none of the sections; choosing which LinearLayout is visible
 * is left to callers through the fields.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityReviewCancellationFeeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * defaultView holds reasonInput and submitBtn per the lookup grouping; all five section layouts
   * are required together regardless of which one the screen later shows.
   */
  @NonNull
  public final LinearLayout defaultView;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final LinearLayout pendingView;

  @NonNull
  public final LinearLayout submittedView;

  /**
   * Each section layout has a matching TextView field so callers can fill in text for that
   * section.
   */
  @NonNull
  public final TextView submittedText;

  @NonNull
  public final LinearLayout refundView;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final LinearLayout removedView;

  @NonNull
  public final TextView removedText;

  @NonNull
  public final LinearLayout notApplicableView;

  @NonNull
  public final TextView notApplicableText;

  @NonNull
  public final Button okBtn;

  /**
   * All fields are assigned from positional arguments; with five LinearLayouts and four TextViews
   * of the same types, a reordered call would compile but wire sections to the wrong fields.
   */
  public ActivityReviewCancellationFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull LinearLayout defaultView,
      @NonNull EditText reasonInput, @NonNull Button submitBtn, @NonNull LinearLayout pendingView,
      @NonNull LinearLayout submittedView, @NonNull TextView submittedText,
      @NonNull LinearLayout refundView, @NonNull TextView refundText,
      @NonNull LinearLayout removedView, @NonNull TextView removedText,
      @NonNull LinearLayout notApplicableView, @NonNull TextView notApplicableText,
      @NonNull Button okBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.defaultView = defaultView;
    this.reasonInput = reasonInput;
    this.submitBtn = submitBtn;
    this.pendingView = pendingView;
    this.submittedView = submittedView;
    this.submittedText = submittedText;
    this.refundView = refundView;
    this.refundText = refundText;
    this.removedView = removedView;
    this.removedText = removedText;
    this.notApplicableView = notApplicableView;
    this.notApplicableText = notApplicableText;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewCancellationFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attach set to false yields a tree the caller must attach
    // through getRoot().
    return bind(inflater.inflate(R.layout.activity_review_cancellation_fee, null, false));
  }

  @NonNull
  public static ActivityReviewCancellationFeeBinding bind(@NonNull View rootView) {
    // id records the id of the current lookup so that, after an early break, it identifies the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants; a root that is not a ViewGroup makes
      // every lookup return null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar view in its nested binding only after the lookup above
      // succeeded.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.defaultView;
      LinearLayout defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.reasonInput;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Section layouts are checked after the default section's controls; even an unused section
      // must exist in the layout or bind fails.
      id = R.id.pendingView;
      LinearLayout pendingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.submittedView;
      LinearLayout submittedView = ViewBindings.findChildViewById(rootView, id);
      if (submittedView == null) {
        break missingId;
      }

      id = R.id.submittedText;
      TextView submittedText = ViewBindings.findChildViewById(rootView, id);
      if (submittedText == null) {
        break missingId;
      }

      id = R.id.refundView;
      LinearLayout refundView = ViewBindings.findChildViewById(rootView, id);
      if (refundView == null) {
        break missingId;
      }

      id = R.id.refundText;
      TextView refundText = ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      id = R.id.removedView;
      LinearLayout removedView = ViewBindings.findChildViewById(rootView, id);
      if (removedView == null) {
        break missingId;
      }

      id = R.id.removedText;
      TextView removedText = ViewBindings.findChildViewById(rootView, id);
      if (removedText == null) {
        break missingId;
      }

      id = R.id.notApplicableView;
      LinearLayout notApplicableView = ViewBindings.findChildViewById(rootView, id);
      if (notApplicableView == null) {
        break missingId;
      }

      id = R.id.notApplicableText;
      TextView notApplicableText = ViewBindings.findChildViewById(rootView, id);
      if (notApplicableText == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned non-null; the root must be a
      // ConstraintLayout or the cast throws.
      return new ActivityReviewCancellationFeeBinding((ConstraintLayout) rootView, binding_toolbar,
          defaultView, reasonInput, submitBtn, pendingView, submittedView, submittedText,
          refundView, refundText, removedView, removedText, notApplicableView, notApplicableText,
          okBtn);
    }
    // For example, a layout missing notApplicableText passes twelve checks, then breaks with id
    // set to R.id.notApplicableText, and that resource name ends the exception message; okBtn is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
