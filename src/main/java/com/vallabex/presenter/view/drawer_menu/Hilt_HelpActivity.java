/*
 * Base class for HelpActivity whose inject sets the flag, then injects through the Help entry
 * point.
 */
package com.vallabex.presenter.view.drawer_menu;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_HelpActivity extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((HelpActivity_GeneratedInjector) generatedComponent()).injectHelpActivity((HelpActivity) this);
    }
  }
}
