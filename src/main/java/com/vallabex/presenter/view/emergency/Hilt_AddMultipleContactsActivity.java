/*
 * Injects AddMultipleContactsActivity's members at most once: the injected flag is set before the
 * call, and the component must implement the matching injector or the cast throws.
 */
package com.vallabex.presenter.view.emergency;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_AddMultipleContactsActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((AddMultipleContactsActivity_GeneratedInjector) generatedComponent()).injectAddMultipleContactsActivity((AddMultipleContactsActivity) this);
  }
}
