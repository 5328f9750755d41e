/*
 * Holds direct references to a title text, a body text and one button inside a ConstraintLayout,
 * so callers read fields instead of searching the tree each time. The static bind method is the
 * entry point: it finds each child by id and stops at the first one missing. Otherwise it builds
 * the holder, whose getRoot returns the same root view it was given.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomSheetSslInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final Button blackBtn;

  public BottomSheetSslInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boldTV,
      @NonNull TextView normalTV, @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSslInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the labeled block, it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.normalTV;
      TextView normalTV = ViewBindings.findChildViewById(rootView, id);
      if (normalTV == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      return new BottomSheetSslInfoBinding((ConstraintLayout) rootView, boldTV, normalTV, blackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
