/*
 * Base for DeliveryHistoryActivity whose inject() injects fields at most once. The flag is set
 * before the component is cast to the entry-point interface and the injection call runs.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_DeliveryHistoryActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((DeliveryHistoryActivity_GeneratedInjector) generatedComponent()).injectDeliveryHistoryActivity(((DeliveryHistoryActivity) this));
    }
  }
}
