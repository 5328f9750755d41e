/*
 * Implements Dagger's Factory contract for AddPaymentMethodViewModel, so generated component code
 * can ask for that view model through the single get() method.
 */
package com.vallabex.presenter.viewmodel.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddPaymentMethodViewModel_Factory implements Factory<AddPaymentMethodViewModel> {
  @Override
  public final AddPaymentMethodViewModel get() {
    throw null;
  }
}
