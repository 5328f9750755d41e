/*
 * Base activity whose inject() sets injected before casting the component to the
 * RegistrationReferralActivity entry point and injecting this instance, so the injection occurs
 * only once.
 */
package com.vallabex.presenter.view.auth;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_RegistrationReferralActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((RegistrationReferralActivity_GeneratedInjector) generatedComponent()).injectRegistrationReferralActivity((RegistrationReferralActivity) this);
    }
  }
}
