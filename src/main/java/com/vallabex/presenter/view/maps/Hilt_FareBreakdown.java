/*
 * Performs FareBreakdown's one-time injection through the activity component's
 * FareBreakdown_GeneratedInjector entry point.
 */
package com.vallabex.presenter.view.maps;

import com.vallabex.presenter.view.activity.BaseActivity;

public abstract class Hilt_FareBreakdown extends BaseActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            // Raised before the call, so a throw from injection still leaves it true.
            injected = true;
            ((FareBreakdown_GeneratedInjector) generatedComponent()).injectFareBreakdown((FareBreakdown) this);
        }
    }
}
