/*
 * Inflates a row layout whose LinearLayout root holds a title text, a value text and an icon, and
 * returns a binding only when all three are found. The root is stored twice, as rootView and as
 * rowRoot, so both fields always point at the same LinearLayout.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final TextView valueText;

  /**
   * The argument order is rootView, labelText, rowRoot, valueText, iconView, which differs from
   * the field declaration order.
   */
  public ContactRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull LinearLayout rowRoot, @NonNull TextView valueText, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconView = iconView;
    this.rowRoot = rowRoot;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.contact_row, parent, false);
      int id;
      missingId: {
          // The ids map to fields as follows: contactItemTitle to labelText, contactItemValue to
          // valueText, and contactMedium to iconView.
          id = R.id.contactItemTitle;
          TextView labelText = (TextView) ViewBindings.findChildViewById(root, R.id.contactItemTitle);
          if (labelText == null) break missingId;

          // The cast runs before the remaining lookups, so a root that is not a LinearLayout
          // throws ClassCastException even if every child exists.
          LinearLayout rowRoot = (LinearLayout) root;
          id = R.id.contactItemValue;
          TextView valueText = (TextView) ViewBindings.findChildViewById(root, R.id.contactItemValue);
          if (valueText == null) break missingId;

          id = R.id.contactMedium;
          ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.contactMedium);
          if (iconView == null) break missingId;

          // The same rowRoot object is passed for both the rootView and the rowRoot parameters.
          return new ContactRowBinding(rowRoot, labelText, rowRoot, valueText, iconView);
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
