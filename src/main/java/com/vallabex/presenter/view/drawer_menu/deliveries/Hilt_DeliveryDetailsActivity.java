/*
 * Base for DeliveryDetailsActivity whose inject() injects fields at most once. The flag is set
 * before the component is cast to the entry-point interface and the injection call runs.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_DeliveryDetailsActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((DeliveryDetailsActivity_GeneratedInjector) generatedComponent()).injectDeliveryDetailsActivity(((DeliveryDetailsActivity) this));
    }
  }
}
