/*
 * Dagger Factory typed to supply PaymentReviewViewModel through get(), acting as the provider for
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
public final class PaymentReviewViewModel_Factory implements Factory<PaymentReviewViewModel> {
  @Override
  public final PaymentReviewViewModel get() {
    throw null;
  }
}
