/*
 * Base for PaymentInfoActivity whose inject() hands the activity to its component-side injector,
 * guarded so it runs at most once.
 */
package com.vallabex.presenter.view.payments;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_PaymentInfoActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((PaymentInfoActivity_GeneratedInjector) generatedComponent()).injectPaymentInfoActivity((PaymentInfoActivity) this);
    }
  }
}
