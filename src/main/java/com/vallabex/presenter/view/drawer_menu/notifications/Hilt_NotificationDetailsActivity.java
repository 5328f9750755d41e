/*
 * Base for NotificationDetailsActivity whose inject() injects fields only once. It sets the flag
 * first, then casts generatedComponent() to the entry-point interface and injects this activity.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_NotificationDetailsActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((NotificationDetailsActivity_GeneratedInjector) generatedComponent()).injectNotificationDetailsActivity(((NotificationDetailsActivity) this));
    }
  }
}
