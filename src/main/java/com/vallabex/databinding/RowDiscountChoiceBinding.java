/*
 * Binds one discount choice row: a LinearLayout root holding a container, an icon and two text
 * views. The three-argument inflate builds the row against an optional parent and hands its root
 * to bind, which finds each child by ID and throws naming the first one absent.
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

public final class RowDiscountChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  public RowDiscountChoiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent only for layout params and attachToRoot false, then adds the root itself
   * when asked; either way bind receives the row's own root rather than the parent.
   */
  @NonNull
  public static RowDiscountChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_discount_choice, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiscountChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup to return null ends the search; id then names that view in the exception
      // below.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Requires the row's root to be a LinearLayout; any other root throws ClassCastException
      // here.
      return new RowDiscountChoiceBinding((LinearLayout) rootView, container, iconView, titleText,
          bodyText);
    }
    // Example: a layout missing titleText stops at that step, so the message ends with the
    // titleText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
