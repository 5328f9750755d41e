/*
 * Base class for AboutUsActivity whose inject sets the flag first and then injects through the
 * AboutUs entry point.
 */
package com.vallabex.presenter.view.drawer_menu;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_AboutUsActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((AboutUsActivity_GeneratedInjector) generatedComponent()).injectAboutUsActivity((AboutUsActivity) this);
    }
  }
}
