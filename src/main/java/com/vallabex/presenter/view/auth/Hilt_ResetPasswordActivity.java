/*
 * Base activity that marks itself injected, then hands itself to the component's
 * ResetPasswordActivity entry point; any later inject() call does nothing at all.
 */
package com.vallabex.presenter.view.auth;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_ResetPasswordActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((ResetPasswordActivity_GeneratedInjector) generatedComponent()).injectResetPasswordActivity((ResetPasswordActivity) this);
    }
  }
}
