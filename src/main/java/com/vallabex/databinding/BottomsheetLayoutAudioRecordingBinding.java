/*
 * Keeps references to a ConstraintLayout that shows two text views, a LottieAnimationView and an
 * image used as a button. bind looks these up by id beneath the supplied root and passes them to
 * the constructor together with the root, cast to ConstraintLayout; getRoot hands that root back.
 * A missing child aborts the whole bind with an exception, so a holder never exists with only some
 * fields filled.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallabex.R;

public final class BottomsheetLayoutAudioRecordingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTV;

  @NonNull
  public final TextView timerTV;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView recordingBtn;

  public BottomsheetLayoutAudioRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTV, @NonNull TextView timerTV,
      @NonNull LottieAnimationView animationView, @NonNull ImageView recordingBtn) {
    this.rootView = rootView;
    this.bodyTV = bodyTV;
    this.timerTV = timerTV;
    this.animationView = animationView;
    this.recordingBtn = recordingBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutAudioRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyTV;
      TextView bodyTV = ViewBindings.findChildViewById(rootView, id);
      if (bodyTV == null) {
        break missingId;
      }

      id = R.id.timerTV;
      TextView timerTV = ViewBindings.findChildViewById(rootView, id);
      if (timerTV == null) {
        break missingId;
      }

      id = R.id.animationView;
      // findChildViewById takes its return type from this assignment, so a view with this id that
      // is not a LottieAnimationView fails here with a ClassCastException rather than returning
      // null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.recordingBtn;
      ImageView recordingBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordingBtn == null) {
        break missingId;
      }

      return new BottomsheetLayoutAudioRecordingBinding((ConstraintLayout) rootView, bodyTV,
          timerTV, animationView, recordingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
