/*
 * Inflates a dialog layout with a RelativeLayout root and binds its confirm button, title and
 * message text. inflate checks confirmBtn, title and txtVw in that order and throws on the first
 * one absent, so a returned binding always has all three.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class CustomMessageDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public CustomMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's own layout params from XML are not
    // applied until some container adds it.
    View root = inflater.inflate(R.layout.custom_message_dialog, null, false);
      int id;
      missingId: {
          id = R.id.confirmBtn;
          Button confirmButton = (Button) ViewBindings.findChildViewById(root, R.id.confirmBtn);
          if (confirmButton == null) break missingId;

          id = R.id.title;
          TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.title);
          if (titleText == null) break missingId;

          // The id txtVw is bound to the field messageText.
          id = R.id.txtVw;
          TextView messageText = (TextView) ViewBindings.findChildViewById(root, R.id.txtVw);
          if (messageText == null) break missingId;

          // titleText comes before messageText in the argument list, although messageText is
          // declared first among the fields.
          return new CustomMessageDialogBinding((RelativeLayout) root, confirmButton, titleText,
                  messageText);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
