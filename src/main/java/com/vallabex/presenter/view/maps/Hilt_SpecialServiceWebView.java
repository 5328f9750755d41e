/*
 * Injects SpecialServiceWebView once by casting generatedComponent() to
 * SpecialServiceWebView_GeneratedInjector; the cast relies on Hilt installing that interface in
 * the activity component.
 */
package com.vallabex.presenter.view.maps;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_SpecialServiceWebView extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((SpecialServiceWebView_GeneratedInjector) generatedComponent()).injectSpecialServiceWebView((SpecialServiceWebView) this);
        }
    }
}
