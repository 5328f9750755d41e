/*
 * Injects ChooseDriver's members at most once by casting the generated component to
 * ChooseDriver_GeneratedInjector.
 */
package com.vallabex.presenter.view.maps;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_ChooseDriver extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            // The flag flips first, so repeated calls skip injection.
            injected = true;
            ((ChooseDriver_GeneratedInjector) generatedComponent()).injectChooseDriver((ChooseDriver) this);
        }
    }
}
