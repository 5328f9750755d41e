/*
 * Inflates a header layout and binds its single TextView child, found by the sharingHeadTitle id,
 * under a ConstraintLayout root. If that child is missing, inflate throws with the id's resource
 * name instead of returning a binding.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ContactHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public ContactHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached here and the class has no overload that attaches it, so adding
    // getRoot to a container is left to the caller.
    View root = inflater.inflate(R.layout.contact_head, parent, false);
      int id;
      missingId: {
          id = R.id.sharingHeadTitle;
          TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.sharingHeadTitle);
          if (titleText == null) break missingId;

          // The cast assumes the layout's root element is a ConstraintLayout.
          return new ContactHeadBinding((ConstraintLayout) root, titleText);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
