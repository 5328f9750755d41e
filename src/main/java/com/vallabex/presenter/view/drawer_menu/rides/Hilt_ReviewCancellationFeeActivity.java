/*
 * Injects ReviewCancellationFeeActivity's members at most once: the injected flag is set before
 * the call, and the component must implement the matching injector or the cast throws.
 */
package com.vallabex.presenter.view.drawer_menu.rides;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_ReviewCancellationFeeActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((ReviewCancellationFeeActivity_GeneratedInjector) generatedComponent()).injectReviewCancellationFeeActivity((ReviewCancellationFeeActivity) this);
  }
}
