/*
 * Gives typed access to the hang-up image and timer text of the in_app_calling_control_panel
 * resource. inflate creates the tree detached and passes it to bind, which looks up hangupBtn and
 * then callTimerTV and throws on the first that is absent, so a returned instance never holds a
 * null view.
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

public final class InAppCallingControlPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView hangupBtn;

  @NonNull
  public final TextView callTimerTV;

  public InAppCallingControlPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hangupBtn, @NonNull TextView callTimerTV) {
    this.rootView = rootView;
    this.hangupBtn = hangupBtn;
    this.callTimerTV = callTimerTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppCallingControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, so the caller must attach
    // getRoot() to a container.
    return bind(inflater.inflate(R.layout.in_app_calling_control_panel, null, false));
  }

  @NonNull
  public static InAppCallingControlPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hangupBtn;
      ImageView hangupBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangupBtn == null) {
        break missingId;
      }

      id = R.id.callTimerTV;
      TextView callTimerTV = ViewBindings.findChildViewById(rootView, id);
      if (callTimerTV == null) {
        break missingId;
      }

      return new InAppCallingControlPanelBinding((ConstraintLayout) rootView, hangupBtn,
          callTimerTV);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
