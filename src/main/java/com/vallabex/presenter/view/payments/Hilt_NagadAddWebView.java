/*
 * Injects NagadAddWebView once via NagadAddWebView_GeneratedInjector, which the activity component
 * must implement for the cast to succeed.
 */
package com.vallabex.presenter.view.payments;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_NagadAddWebView extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((NagadAddWebView_GeneratedInjector) generatedComponent()).injectNagadAddWebView((NagadAddWebView) this);
        }
    }
}
