/*
 * Activity-component entry point that Hilt_CardPaymentActivity uses to inject a
 * CardPaymentActivity through injectCardPaymentActivity.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CardPaymentActivity.class)
@GeneratedEntryPoint
public interface CardPaymentActivity_GeneratedInjector {
  void injectCardPaymentActivity(CardPaymentActivity cardPaymentActivity);
}
