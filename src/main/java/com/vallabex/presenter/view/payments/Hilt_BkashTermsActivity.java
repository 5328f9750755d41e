/*
 * Injects BkashTermsActivity through BkashTermsActivity_GeneratedInjector, and the injected flag
 * makes every call after the first a no-op.
 */
package com.vallabex.presenter.view.payments;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_BkashTermsActivity extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((BkashTermsActivity_GeneratedInjector) generatedComponent()).injectBkashTermsActivity((BkashTermsActivity) this);
        }
    }
}
