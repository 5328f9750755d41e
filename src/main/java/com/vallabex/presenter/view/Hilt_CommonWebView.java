/*
 * Replaces the inherited inject() so that CommonWebView's members are injected through their own
 * entry point, guarded by the separate injected2 flag; final keeps subclasses from changing this.
 */
package com.vallabex.presenter.view;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_CommonWebView extends BaseActivity {
  public boolean injected2 = false;

  // Injects this activity's members only once.
  @Override
  public final void inject() {
    if (!injected2) {
      injected2 = true;
      ((CommonWebView_GeneratedInjector) generatedComponent()).injectCommonWebView((CommonWebView) this);
    }
  }
}
