/*
 * Typed view references for activity_notifications: an included toolbar, a RecyclerView, and an
 * included layout for the no-notification state, with both includes wrapped in their own bindings.
 * bind resolves them by id in declaration order and stops at the first miss with a
 * NullPointerException naming it. inflate creates an unattached tree and delegates to bind.
 */
package com.vallabex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallabex.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final RecyclerView notificationsRv;

  /**
   * A nested binding, so its inner views come from NoNotificationLayoutBinding, not from this
   * class.
   */
  @NonNull
  public final NoNotificationLayoutBinding noNotificationLayout;

  public ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbarBinding toolbar, @NonNull RecyclerView notificationsRv,
      @NonNull NoNotificationLayoutBinding noNotificationLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationsRv = notificationsRv;
    this.noNotificationLayout = noNotificationLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and stays unattached until the caller adds getRoot().
    return bind(inflater.inflate(R.layout.activity_notifications, null, false));
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.notificationsRv;
      RecyclerView notificationsRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRv == null) {
        break missingId;
      }

      id = R.id.noNotificationLayout;
      // Looked up as a plain View because only its own binding needs the concrete type.
      View noNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationLayout == null) {
        break missingId;
      }
      // Runs after the toolbar and RecyclerView checks, so an error thrown from inside the nested
      // binding means those earlier views were all present.
      NoNotificationLayoutBinding binding_noNotificationLayout = NoNotificationLayoutBinding.bind(noNotificationLayout);

      return new ActivityNotificationsBinding((ConstraintLayout) rootView, binding_toolbar,
          notificationsRv, binding_noNotificationLayout);
    }
    // Example: if only noNotificationLayout is absent, id was last set to
    // R.id.noNotificationLayout, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
