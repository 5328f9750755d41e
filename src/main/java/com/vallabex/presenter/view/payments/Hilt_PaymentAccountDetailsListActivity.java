/*
 * Base activity that injects the dependencies of PaymentAccountDetailsListActivity by casting
 * generatedComponent() to that activity's injector interface.
 */
package com.vallabex.presenter.view.payments;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_PaymentAccountDetailsListActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag is set before injecting, so a repeated or re-entrant call returns without injecting
    // a second time.
    if (!injected) {
      injected = true;
      ((PaymentAccountDetailsListActivity_GeneratedInjector) generatedComponent()).injectPaymentAccountDetailsListActivity((PaymentAccountDetailsListActivity) this);
    }
  }
}
