/*
 * Injects BkashPaymentWebview once through its generated entry point; unlike the other Hilt bases
 * here, it extends BasePaymentWebviewActivity.
 */
package com.vallabex.presenter.view.payments;

public abstract class Hilt_BkashPaymentWebview extends BasePaymentWebviewActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((BkashPaymentWebview_GeneratedInjector) generatedComponent()).injectBkashPaymentWebview((BkashPaymentWebview) this);
        }
    }
}
