/*
 * Replaces the inherited inject() so that UpComingRidesActivity's members are injected through
 * their own entry point, guarded by the separate injected3 flag.
 */
package com.vallabex.presenter.view.activity;

public abstract class Hilt_UpComingRidesActivity extends BaseActivity {
  public boolean injected3 = false;

  // Injects this activity's members only once.
  @Override
  public final void inject() {
    if (!injected3) {
      injected3 = true;
      ((UpComingRidesActivity_GeneratedInjector) generatedComponent()).injectUpComingRidesActivity((UpComingRidesActivity) this);
    }
  }
}
