/*
 * Factory that supplies the view model's key: get() returns the fully qualified class name of
 * PaymentsIntoViewModel as a String, identical on every call.
 */
package com.vallabex.presenter.view.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentsIntoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.vallabex.presenter.view.payments.PaymentsIntoViewModel";
  }

  public static final class InstanceHolder {
  }
}
