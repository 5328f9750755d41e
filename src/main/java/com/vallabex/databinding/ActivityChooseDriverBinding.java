/*
 * Holds typed references to the choose-driver screen's views. The root is a LinearLayout holding a
 * back ImageView, a fare TextView, an OtpView, a ProgressBar and a confirm Button. Unlike the
 * other screens, it offers a second inflate that accepts a parent. That overload inflates against
 * the parent's layout params and can add the root to it. Both routes end in bind, which finds the
 * five children in order and throws a NullPointerException naming the first absent id.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukeshsolanki.OtpView;

import com.vallabex.R;

public final class ActivityChooseDriverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView fareText;

  /**
   * OtpView comes from the com.mukeshsolanki library. Its id must hold a view of that class, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button confirmBtn;

  public ActivityChooseDriverBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView fareText, @NonNull OtpView otpView, @NonNull ProgressBar progressBar,
      @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fareText = fareText;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, even when a parent is given. The parent is used only to build
    // layout params from the root's layout_ attributes. Adding the view is done separately below.
    View root = inflater.inflate(R.layout.activity_choose_driver, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws only after the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This screen has no included toolbar. The first required view is backBtn.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fareText;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, not a ConstraintLayout as on the other screens.
      return new ActivityChooseDriverBinding((LinearLayout) rootView, backBtn, fareText, otpView,
          progressBar, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the failing id in package:id/name form, from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
