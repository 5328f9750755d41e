/*
 * Activity-component entry point whose single method injects a PaymentAccountDetailsListActivity;
 * Hilt_PaymentAccountDetailsListActivity.inject() casts generatedComponent() to this type to reach
 * it.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentAccountDetailsListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentAccountDetailsListActivity_GeneratedInjector {
  void injectPaymentAccountDetailsListActivity(PaymentAccountDetailsListActivity activity);
}
