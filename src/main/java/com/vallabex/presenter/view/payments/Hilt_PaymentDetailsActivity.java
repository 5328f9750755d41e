/*
 * Base for PaymentDetailsActivity: inject() casts the component to the activity's injector
 * interface and injects at most once per instance.
 */
package com.vallabex.presenter.view.payments;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_PaymentDetailsActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    // The injected flag guards against a second injection of the same instance.
    if (!injected) {
      injected = true;
      ((PaymentDetailsActivity_GeneratedInjector) generatedComponent()).injectPaymentDetailsActivity((PaymentDetailsActivity) this);
    }
  }
}
