/*
 * Base of MapScreenActivity whose inject() runs member injection through
 * MapScreenActivity_GeneratedInjector only while injected is false.
 */
package com.vallabex.presenter.view.maps;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_MapScreenActivity extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            // Set first, so nested calls return early.
            injected = true;
            ((MapScreenActivity_GeneratedInjector) generatedComponent()).injectMapScreenActivity((MapScreenActivity) this);
        }
    }
}
