/*
 * Base for SaveCardWebView that injects its dependencies through the component's SaveCardWebView
 * injector, once per instance.
 */
package com.vallabex.presenter.view.payments;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_SaveCardWebView extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((SaveCardWebView_GeneratedInjector) generatedComponent()).injectSaveCardWebView((SaveCardWebView) this);
    }
  }
}
