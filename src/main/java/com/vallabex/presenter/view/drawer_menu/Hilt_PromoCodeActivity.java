/*
 * Base class for PromoCodeActivity whose inject sets the flag first and then injects through the
 * PromoCode entry point.
 */
package com.vallabex.presenter.view.drawer_menu;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_PromoCodeActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((PromoCodeActivity_GeneratedInjector) generatedComponent()).injectPromoCodeActivity((PromoCodeActivity) this);
    }
  }
}
