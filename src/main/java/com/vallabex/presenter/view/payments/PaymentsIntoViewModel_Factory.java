/*
 * Dagger Factory typed to supply PaymentsIntoViewModel through get(), acting as the provider for
 * that view model.
 */
package com.vallabex.presenter.view.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentsIntoViewModel_Factory implements Factory<PaymentsIntoViewModel> {
  @Override
  public final PaymentsIntoViewModel get() {
    throw null;
  }
}
