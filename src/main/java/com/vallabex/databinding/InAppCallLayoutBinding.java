/*
 * Gives typed access to the views of the in_app_call_layout resource so callers skip their own id
 * lookups. inflate builds the tree with no parent and hands its root to bind. bind finds the five
 * required children in a fixed order and either returns an instance with every field set or throws
 * naming the first id it could not find. All fields are final, so one instance always refers to
 * one view tree.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallabex.R;

public final class InAppCallLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView callStatusText;

  public InAppCallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingView, @NonNull LinearLayout contentView,
      @NonNull ImageView driverImage, @NonNull TextView driverName,
      @NonNull TextView callStatusText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.driverImage = driverImage;
    this.driverName = driverName;
    this.callStatusText = callStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout_ attributes unapplied, and false keeps the
    // tree detached, so the caller must add getRoot() to a container.
    return bind(inflater.inflate(R.layout.in_app_call_layout, null, false));
  }

  @NonNull
  public static InAppCallLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // came back null.
    int id;
    missingId: {
      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.driverImage;
      ImageView driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.callStatusText;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      return new InAppCallLayoutBinding((ConstraintLayout) rootView, loadingView, contentView,
          driverImage, driverName, callStatusText);
    }
    // For example, if only driverName is absent, the first three lookups pass, the fourth breaks,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
