/*
 * Gives typed access to the icon, driver picture, driver name and the reject and accept images of
 * the incoming_call_layout resource. inflate creates the tree detached and hands it to bind, which
 * checks the five ids in field order and stops at the first one missing. The fields are final and
 * bind never passes null, so no field needs a null check.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class IncomingCallLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final ImageView rejectBtn;

  @NonNull
  public final ImageView acceptBtn;

  public IncomingCallLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView driverImage, @NonNull TextView driverName, @NonNull ImageView rejectBtn,
      @NonNull ImageView acceptBtn) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.driverImage = driverImage;
    this.driverName = driverName;
    this.rejectBtn = rejectBtn;
    this.acceptBtn = acceptBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the caller decides where getRoot() is added and
    // which layout params it gets.
    return bind(inflater.inflate(R.layout.incoming_call_layout, null, false));
  }

  @NonNull
  public static IncomingCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break jumps past the return to
    // the throw, with id holding the missing view's id.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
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

      id = R.id.rejectBtn;
      ImageView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.acceptBtn;
      ImageView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new IncomingCallLayoutBinding((ConstraintLayout) rootView, iconImage, driverImage,
          driverName, rejectBtn, acceptBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
