/*
 * Entry point installed in ActivityComponent that lets the activity's base class inject a
 * PaymentDetailsActivity after casting its component to this interface.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentDetailsActivity_GeneratedInjector {
  void injectPaymentDetailsActivity(PaymentDetailsActivity activity);
}
