/*
 * Injects the activity's dependencies at most once. injected is set before the component is
 * called, so a later inject call returns at once while the flag stays true.
 */
package com.vallabex.presenter.view.drawer_menu.profile;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_VerifyCurrentPassword extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((VerifyCurrentPassword_GeneratedInjector) generatedComponent()).injectVerifyCurrentPassword((VerifyCurrentPassword) this);
  }
}
