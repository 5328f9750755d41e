/*
 * Holder for two Dagger modules tied to NotificationViewModel and installed in
 * ActivityRetainedComponent, which survives configuration changes. Both modules are empty and
 * declare no bindings.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NotificationViewModel.class
)
public final class NotificationViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
