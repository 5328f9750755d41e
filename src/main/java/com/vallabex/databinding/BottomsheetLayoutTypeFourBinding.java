/*
 * Inflates a bottom-sheet layout and binds seven children of its ConstraintLayout root: a button,
 * a label, an icon, a separator, a progress bar and two texts. The two-argument inflate does every
 * lookup itself and throws on the first missing id. The three-argument overload delegates to it
 * and then adds the root to parent when asked. The field names differ from the layout ids, so the
 * mapping below matters when changing either.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeFourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public BottomsheetLayoutTypeFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView labelText, @NonNull ImageView iconView,
      @NonNull View separatorView, @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.iconView = iconView;
    this.separatorView = separatorView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent lets the root's XML layout params resolve against it, while false leaves the root
    // detached so the caller or the overload below decides whether to attach it.
    View root = inflater.inflate(R.layout.bottomsheet_layout_type_four, parent, false);
      int id;
      // id is set before each lookup, so on failure it names the first absent child. If
      // sharingVertBar is missing, the message ends with that resource name and the later ids are
      // never checked.
      missingId: {
          id = R.id.btn;
          // The layout ids map to fields as follows: btn to actionButton, sharingBtnLabel to
          // labelText, sharingImagePlaceholder to iconView, sharingVertBar to separatorView,
          // sharingYourFareProgress to progressBar, sharingYourFareText to titleText, and
          // sharingYourFareValue to subtitleText.
          Button actionButton = (Button) ViewBindings.findChildViewById(root, R.id.btn);
          if (actionButton == null) break missingId;

          id = R.id.sharingBtnLabel;
          TextView labelText = (TextView) ViewBindings.findChildViewById(root, R.id.sharingBtnLabel);
          if (labelText == null) break missingId;

          id = R.id.sharingImagePlaceholder;
          ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.sharingImagePlaceholder);
          if (iconView == null) break missingId;

          id = R.id.sharingVertBar;
          // There is no cast here because the separator is only kept as a View.
          View separatorView = ViewBindings.findChildViewById(root, R.id.sharingVertBar);
          if (separatorView == null) break missingId;

          id = R.id.sharingYourFareProgress;
          ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.sharingYourFareProgress);
          if (progressBar == null) break missingId;

          id = R.id.sharingYourFareText;
          TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.sharingYourFareText);
          if (titleText == null) break missingId;

          id = R.id.sharingYourFareValue;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, R.id.sharingYourFareValue);
          if (subtitleText == null) break missingId;

          // Casting root to ConstraintLayout throws ClassCastException if the layout's root
          // element is another type.
          return new BottomsheetLayoutTypeFourBinding((ConstraintLayout) root, actionButton,
                  labelText, iconView, separatorView, progressBar, titleText, subtitleText);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomsheetLayoutTypeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    BottomsheetLayoutTypeFourBinding binding = inflate(inflater, parent);
    // When attachToParent is true, parent must be non-null, because addView is called on it;
    // addView reuses the layout params set during inflation.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
