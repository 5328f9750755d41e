/*
 * Binds an image, a title text, a body text and a single button found inside a ConstraintLayout
 * root. bind walks the ids imageIV, boldTV, bodyTextTV and blackBtn in that order, and only a full
 * set produces a holder. Otherwise it throws a NullPointerException naming the first id not found,
 * without returning a partial result.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeChooseDriverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView bodyTextTV;

  @NonNull
  public final Button blackBtn;

  /**
   * No lookups happen here; the constructor only records the views, so building one directly skips
   * the id checks that bind performs.
   */
  public BottomsheetLayoutTypeChooseDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIV, @NonNull TextView boldTV, @NonNull TextView bodyTextTV,
      @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.imageIV = imageIV;
    this.boldTV = boldTV;
    this.bodyTextTV = bodyTextTV;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each call searches the tree again, so repeated calls repeat the work and return distinct
   * holders over the same views.
   */
  @NonNull
  public static BottomsheetLayoutTypeChooseDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageIV;
      ImageView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      id = R.id.boldTV;
      TextView boldTV = ViewBindings.findChildViewById(rootView, id);
      if (boldTV == null) {
        break missingId;
      }

      id = R.id.bodyTextTV;
      TextView bodyTextTV = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextTV == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      return new BottomsheetLayoutTypeChooseDriverBinding((ConstraintLayout) rootView, imageIV,
          boldTV, bodyTextTV, blackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
