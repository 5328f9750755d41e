/*
 * Entry-point interface installed in Hilt's ActivityComponent. Hilt_NotificationsActivity.inject()
 * casts its component to this type and calls the method here to inject the activity's fields.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = NotificationsActivity.class
)
public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
