/*
 * Collects the seven child views of a ConstraintLayout: a close image, title and body texts, a
 * RadioGroup of cancel reasons, an EditText for another reason and two buttons. bind is the only
 * place that searches the tree, checking each id in turn; the constructor just stores what bind
 * found. Callers keep the returned object and read its public final fields, and getRoot returns
 * the root that bind cast to ConstraintLayout.
 */
package com.vallabex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomsheetLayoutTypeCancelRideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final TextView boldTV;

  @NonNull
  public final TextView normalTV;

  @NonNull
  public final RadioGroup cancelReasonRadioGroup;

  @NonNull
  public final EditText otherReasonET;

  @NonNull
  public final Button greyBtn;

  @NonNull
  public final Button blackBtn;

  public BottomsheetLayoutTypeCancelRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crossBtn, @NonNull TextView boldTV, @NonNull TextView normalTV,
      @NonNull RadioGroup cancelReasonRadioGroup, @NonNull EditText otherReasonET,
      @NonNull Button greyBtn, @NonNull Button blackBtn) {
    this.rootView = rootView;
    this.crossBtn = crossBtn;
    this.boldTV = boldTV;
    this.normalTV = normalTV;
    this.cancelReasonRadioGroup = cancelReasonRadioGroup;
    this.otherReasonET = otherReasonET;
    this.greyBtn = greyBtn;
    this.blackBtn = blackBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLayoutTypeCancelRideBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit: any failed lookup breaks out past the return, so the
    // code after the block runs only when a view is missing.
    missingId: {
      // Lookup order decides which id is reported when several are missing; with crossBtn and
      // blackBtn both absent, the message names crossBtn because it is checked first.
      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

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

      id = R.id.cancelReasonRadioGroup;
      RadioGroup cancelReasonRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonRadioGroup == null) {
        break missingId;
      }

      id = R.id.otherReasonET;
      EditText otherReasonET = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonET == null) {
        break missingId;
      }

      id = R.id.greyBtn;
      Button greyBtn = ViewBindings.findChildViewById(rootView, id);
      if (greyBtn == null) {
        break missingId;
      }

      id = R.id.blackBtn;
      Button blackBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackBtn == null) {
        break missingId;
      }

      return new BottomsheetLayoutTypeCancelRideBinding((ConstraintLayout) rootView, crossBtn,
          boldTV, normalTV, cancelReasonRadioGroup, otherReasonET, greyBtn, blackBtn);
    }
    // The message is the fixed prefix joined with the full resource name, in package:type/entry
    // form, that getResourceName produces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
