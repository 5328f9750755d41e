/*
 * Gives typed access to the splash_new layout: a Lottie animation view and a LinearLayout that
 * holds two buttons. inflate creates the layout with no parent and passes the root to bind. bind
 * finds each view by ID and throws naming the first one absent.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallabex.R;

public final class SplashNewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout root to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button callButton;

  public SplashNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout retryLayout,
      @NonNull Button retryButton, @NonNull Button callButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.retryLayout = retryLayout;
    this.retryButton = retryButton;
    this.callButton = callButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToRoot false, so the root carries no container layout params
   * and remains detached for the caller to place.
   */
  @NonNull
  public static SplashNewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.splash_new, null, false));
  }

  @NonNull
  public static SplashNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches; a null result breaks out, skipping both the later
    // lookups and the constructor.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.retryLayout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      // Runs only when all four views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SplashNewBinding((ConstraintLayout) rootView, animationView, retryLayout,
          retryButton, callButton);
    }
    // Example: without callButton, id holds R.id.callButton, and getResourceName turns it into the
    // full resource name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
