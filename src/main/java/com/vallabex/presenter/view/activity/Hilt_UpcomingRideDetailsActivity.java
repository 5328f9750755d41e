/*
 * Replaces the inherited inject() so that UpcomingRideDetailsActivity's members are injected
 * through their own entry point, guarded by the separate injected4 flag.
 */
package com.vallabex.presenter.view.activity;

public abstract class Hilt_UpcomingRideDetailsActivity extends BaseActivity {
  public boolean injected4 = false;

  // Injects this activity's members only once.
  @Override
  public final void inject() {
    if (!injected4) {
      injected4 = true;
      ((UpcomingRideDetailsActivity_GeneratedInjector) generatedComponent()).injectUpcomingRideDetailsActivity((UpcomingRideDetailsActivity) this);
    }
  }
}
