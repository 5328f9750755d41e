/*
 * Wraps a ConstraintLayout with two text views and two buttons, keeping one final reference to
 * each. bind searches under the given root for four ids in a fixed order: boldTV, normalTV,
 * redBtn, then greyBtn. It returns a new holder only when all four are present; the first absent
 * id ends the search and is reported by name in a NullPointerException.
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

public final class BottomsheetLayoutAccountDeletionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final Button redBtn;

  @NonNull
  public final Button greyBtn;

  /**
   * Stores the views as given; the NonNull marks are not checked at runtime, so bind is the path
   * that ensures none of them is null.
   */
  public BottomsheetLayoutAccountDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boldTV, @NonNull TextView normalTV, @NonNull Button redBtn,
      @NonNull Button greyBtn) {
    this.rootView = rootView;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.redBtn = redBtn;
    this.greyBtn = greyBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutAccountDeletionBinding bind(@NonNull View rootView) {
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

      id = R.id.redBtn;
      Button redBtn = ViewBindings.findChildViewById(rootView, id);
      if (redBtn == null) {
        break missingId;
      }

      id = R.id.greyBtn;
      Button greyBtn = ViewBindings.findChildViewById(rootView, id);
      if (greyBtn == null) {
        break missingId;
      }

      return new BottomsheetLayoutAccountDeletionBinding((ConstraintLayout) rootView, boldTV,
          normalTV, redBtn, greyBtn);
    }
    // Reached only through a break; turns the numeric id of the missing view into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
