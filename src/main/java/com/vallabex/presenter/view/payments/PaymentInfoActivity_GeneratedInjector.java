/*
 * Exposes injection of PaymentInfoActivity from the activity component; Hilt_PaymentInfoActivity
 * casts its component to this interface inside inject().
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentInfoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaymentInfoActivity_GeneratedInjector {
  void injectPaymentInfoActivity(PaymentInfoActivity activity);
}
