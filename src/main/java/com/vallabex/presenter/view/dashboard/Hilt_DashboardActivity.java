/*
 * Base class for DashboardActivity that injects it at most once, by casting its component to the
 * dashboard entry point.
 */
package com.vallabex.presenter.view.dashboard;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_DashboardActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((DashboardActivity_GeneratedInjector) generatedComponent()).injectDashboardActivity((DashboardActivity) this);
    }
  }
}
