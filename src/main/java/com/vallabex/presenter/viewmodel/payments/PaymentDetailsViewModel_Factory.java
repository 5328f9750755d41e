/*
 * Implements Dagger's Factory contract for PaymentDetailsViewModel, so generated component code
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
public final class PaymentDetailsViewModel_Factory implements Factory<PaymentDetailsViewModel> {
  @Override
  public final PaymentDetailsViewModel get() {
    throw null;
  }
}
