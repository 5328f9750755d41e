/*
 * Gives typed access to the views of the activity_notification_details layout: an included
 * toolbar, imageView2 and two text views. inflate builds a detached tree and passes it to bind.
 * bind finds each child by id in order, binds the toolbar include through its own binding, and
 * throws naming the first id it cannot find.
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

public final class ActivityNotificationDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bodyText;

  public ActivityNotificationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull ImageView imageView2,
      @NonNull TextView titleView, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageView2 = imageView2;
    this.titleView = titleView;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached to a parent here; the result's getRoot() is what must be placed into a
    // window or view.
    return bind(inflater.inflate(R.layout.activity_notification_details, null, false));
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and reaches the exception
    // below, with id still set to the view that was not found.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before imageView2 is checked, so a view missing inside the toolbar include is
      // reported by the nested binding first.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityNotificationDetailsBinding((ConstraintLayout) rootView, binding_toolbar,
          imageView2, titleView, bodyText);
    }
    // getResourceName turns the numeric id into its full name, so a missing bodyText is reported
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
