/*
 * Base activity where the first inject() sets injected and passes this instance to the component's
 * SplashLogin entry point; later calls return.
 */
package com.vallabex.presenter.view.auth;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_SplashLogin extends BaseActivity {
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((SplashLogin_GeneratedInjector) generatedComponent()).injectSplashLogin((SplashLogin) this);
    }
  }
}
