/*
 * Binds a LinearLayout form for a parcel receiver: name, phone, address and comment fields plus a
 * submit button. Instances come only from inflate or bind, because the constructor is private.
 * Unlike the other bindings here, inflate accepts an optional parent and can attach the root to
 * it.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class BottomSheetParcelReceiverInfoBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText receiverNameET;

  @NonNull
  public final EditText receiverPhoneET;

  @NonNull
  public final EditText receiverAddressET;

  @NonNull
  public final EditText commentsET;

  @NonNull
  public final Button submitBtn;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed its null
   * checks.
   */
  private BottomSheetParcelReceiverInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText receiverNameET, @NonNull EditText receiverPhoneET,
      @NonNull EditText receiverAddressET, @NonNull EditText commentsET,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.receiverNameET = receiverNameET;
    this.receiverPhoneET = receiverPhoneET;
    this.receiverAddressET = receiverAddressET;
    this.commentsET = commentsET;
    this.submitBtn = submitBtn;
  }

  /**
   * Narrows the return type to LinearLayout, letting callers use the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetParcelReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the root's XML layout params be resolved. attachToRoot is
    // always false here so that attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.bottom_sheet_parcel_receiver_info, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetParcelReceiverInfoBinding bind(@NonNull View rootView) {
    int id;
    // No toolbar is bound in this layout. The first lookup is the receiver name field.
    missingId: {
      id = R.id.receiverNameET;
      EditText receiverNameET = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameET == null) {
        break missingId;
      }

      id = R.id.receiverPhoneET;
      EditText receiverPhoneET = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneET == null) {
        break missingId;
      }

      id = R.id.receiverAddressET;
      EditText receiverAddressET = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddressET == null) {
        break missingId;
      }

      id = R.id.commentsET;
      EditText commentsET = ViewBindings.findChildViewById(rootView, id);
      if (commentsET == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetParcelReceiverInfoBinding((LinearLayout) rootView, receiverNameET,
          receiverPhoneET, receiverAddressET, commentsET, submitBtn);
    }
    // Example: if commentsET is missing, the three earlier fields are found, id holds
    // R.id.commentsET, and the message ends with a name of the form package:id/commentsET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
