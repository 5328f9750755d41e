/*
 * Gathers references to a ConstraintLayout with a title and a body text, followed by three groups
 * of image, title and body views named for customerCare, call999 and recordAudio. bind finds the
 * eleven children one by one under the root. It returns them in a holder only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. The fields are public and final, so
 * a holder's set of views stays fixed for its lifetime.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeEmergencyOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView bodyTV;

  /**
   * First of three image, title and body triples; each triple is looked up in the same order:
   * image, then title, then body.
   */
  @NonNull
  public final ImageView customerCareIV;

  @NonNull
  public final TextView customerCareTitle;

  @NonNull
  public final TextView customerCareBody;

  @NonNull
  public final ImageView call999IV;

  @NonNull
  public final TextView call999Title;

  @NonNull
  public final TextView call999Body;

  @NonNull
  public final ImageView recordAudioIV;

  @NonNull
  public final TextView recordAudioTitle;

  @NonNull
  public final TextView recordAudioBody;

  public BottomsheetLayoutTypeEmergencyOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTV, @NonNull TextView bodyTV, @NonNull ImageView customerCareIV,
      @NonNull TextView customerCareTitle, @NonNull TextView customerCareBody,
      @NonNull ImageView call999IV, @NonNull TextView call999Title, @NonNull TextView call999Body,
      @NonNull ImageView recordAudioIV, @NonNull TextView recordAudioTitle,
      @NonNull TextView recordAudioBody) {
    this.rootView = rootView;
    this.titleTV = titleTV;
    this.bodyTV = bodyTV;
    this.customerCareIV = customerCareIV;
    this.customerCareTitle = customerCareTitle;
    this.customerCareBody = customerCareBody;
    this.call999IV = call999IV;
    this.call999Title = call999Title;
    this.call999Body = call999Body;
    this.recordAudioIV = recordAudioIV;
    this.recordAudioTitle = recordAudioTitle;
    this.recordAudioBody = recordAudioBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeEmergencyOptionsBinding bind(@NonNull View rootView) {
    // Records which id is being looked up so the error path can name it.
    int id;
    missingId: {
      // The order here sets the reported id when several are missing; with both titleTV and
      // recordAudioBody absent, the message names titleTV.
      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.bodyTV;
      TextView bodyTV = ViewBindings.findChildViewById(rootView, id);
      if (bodyTV == null) {
        break missingId;
      }

      id = R.id.customerCareIV;
      ImageView customerCareIV = ViewBindings.findChildViewById(rootView, id);
      if (customerCareIV == null) {
        break missingId;
      }

      id = R.id.customerCareTitle;
      TextView customerCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerCareTitle == null) {
        break missingId;
      }

      id = R.id.customerCareBody;
      TextView customerCareBody = ViewBindings.findChildViewById(rootView, id);
      if (customerCareBody == null) {
        break missingId;
      }

      // The call999 triple is checked after the customerCare triple completes, so a missing
      // call999IV is reported only when all five earlier views exist.
      id = R.id.call999IV;
      ImageView call999IV = ViewBindings.findChildViewById(rootView, id);
      if (call999IV == null) {
        break missingId;
      }

      id = R.id.call999Title;
      TextView call999Title = ViewBindings.findChildViewById(rootView, id);
      if (call999Title == null) {
        break missingId;
      }

      id = R.id.call999Body;
      TextView call999Body = ViewBindings.findChildViewById(rootView, id);
      if (call999Body == null) {
        break missingId;
      }

      id = R.id.recordAudioIV;
      ImageView recordAudioIV = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioIV == null) {
        break missingId;
      }

      id = R.id.recordAudioTitle;
      TextView recordAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTitle == null) {
        break missingId;
      }

      id = R.id.recordAudioBody;
      TextView recordAudioBody = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioBody == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven children are found, so a root
      // of another type still gets the missing-view check first.
      return new BottomsheetLayoutTypeEmergencyOptionsBinding((ConstraintLayout) rootView, titleTV,
          bodyTV, customerCareIV, customerCareTitle, customerCareBody, call999IV, call999Title,
          call999Body, recordAudioIV, recordAudioTitle, recordAudioBody);
    }
    // Converts the integer id to its resource name, so the message shows an id from the layout
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
