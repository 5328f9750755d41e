/*
 * Inflates a bottom-sheet layout and binds its button, label, round image and web view under a
 * ConstraintLayout root. The two-argument inflate looks up btn, sharingBtnLabel,
 * sharingCircleImgView and webView in that order, and throws on the first one missing. The
 * three-argument overload builds the binding the same way and then optionally adds its root to
 * parent.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vallabex.R;

public final class BottomsheetLayoutTypeThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final WebView mapView;

  @NonNull
  public final TextView titleText;

  public BottomsheetLayoutTypeThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView titleText,
      @NonNull ShapeableImageView avatarImage, @NonNull WebView mapView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is used only to resolve the root's layout params; false keeps the new root out of
    // the parent for now.
    View root = inflater.inflate(R.layout.bottomsheet_layout_type_three, parent, false);
      int id;
      missingId: {
          id = R.id.btn;
          Button actionButton = (Button) ViewBindings.findChildViewById(root, R.id.btn);
          if (actionButton == null) break missingId;

          id = R.id.sharingBtnLabel;
          // The label id sharingBtnLabel is bound to the field titleText.
          TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.sharingBtnLabel);
          if (titleText == null) break missingId;

          // This cast runs before the avatar and web view lookups, so a root of another type
          // throws ClassCastException even when those children exist.
          ConstraintLayout rootLayout = (ConstraintLayout) root;
          id = R.id.sharingCircleImgView;
          ShapeableImageView avatarImage =
                  (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.sharingCircleImgView);
          if (avatarImage == null) break missingId;

          id = R.id.webView;
          // mapView is the child with id webView and is typed as WebView.
          WebView mapView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
          if (mapView == null) break missingId;

          return new BottomsheetLayoutTypeThreeBinding(rootLayout, actionButton, titleText,
                  avatarImage, mapView);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomsheetLayoutTypeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it;
    // with false the returned root stays detached.
    BottomsheetLayoutTypeThreeBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
