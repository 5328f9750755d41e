/*
 * Binds one notification row: the root LinearLayout, an inner container and three text views.
 * inflate prepares the row against an optional parent and delegates to bind, which finds the four
 * children by ID, reuses the root for rootLayout, and throws naming the first ID that is absent.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind does not look it up, so it never refers to a separate view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Unlike rootLayout, this is a distinct child found by ID below the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  public RowNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView body,
      @NonNull TextView date) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.container = container;
    this.title = title;
    this.body = body;
    this.date = date;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is added to it afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Passes the cast root for both rootView and rootLayout; a root that is not a LinearLayout
      // throws ClassCastException.
      return new RowNotificationBinding((LinearLayout) rootView, (LinearLayout) rootView,
          container, title, body, date);
    }
    // Example: if date is absent, id equals R.id.date and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
