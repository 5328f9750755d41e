/*
 * Injects InAppCallingActivity's members once, through the activity component's generated entry
 * point.
 */
package com.vallabex.presenter.view.inappcalling;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_InAppCallingActivity extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant or later call returns at once, and a failed
            // injection is not retried.
            injected = true;
            InAppCallingActivity_GeneratedInjector injector = (InAppCallingActivity_GeneratedInjector) generatedComponent();

            ((InAppCallingActivity_GeneratedInjector) injector).injectInAppCallingActivity((InAppCallingActivity) this);
        }
    }
}
