/*
 * Entry-point interface installed in Hilt's ActivityComponent.
 * Hilt_NotificationDetailsActivity.inject() casts its component to this type and calls the single
 * method here to inject the details activity's fields.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = NotificationDetailsActivity.class
)
public interface NotificationDetailsActivity_GeneratedInjector {
  void injectNotificationDetailsActivity(NotificationDetailsActivity notificationDetailsActivity);
}
