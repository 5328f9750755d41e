/*
 * Overrides BaseActivity's inject(). It casts the activity's component to the splash entry point
 * and injects SplashNewActivity at most once.
 */
package com.vallabex.presenter.view.splash;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_SplashNewActivity extends BaseActivity {
    /**
     * False until the first inject() call. It is then true, so later calls return without
     * injecting.
     */
    public boolean injected53;

    @Override
    public final void inject() {
        if (!this.injected53) {
            this.injected53 = true;
            ((SplashNewActivity_GeneratedInjector) generatedComponent()).injectSplashNewActivity((SplashNewActivity) this);
        }
    }
}
