/*
 * Base for NotificationsActivity whose inject() injects fields at most once. The flag is set
 * before the component is cast to the entry-point interface and the activity is injected.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_NotificationsActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((NotificationsActivity_GeneratedInjector) generatedComponent()).injectNotificationsActivity(((NotificationsActivity) this));
    }
  }
}
