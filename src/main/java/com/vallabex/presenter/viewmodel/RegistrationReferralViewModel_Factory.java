/*
 * Dagger Factory registered for RegistrationReferralViewModel. It has no constructor dependencies,
 * and get() is the method called whenever a provider of this view model is resolved.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RegistrationReferralViewModel_Factory implements Factory<RegistrationReferralViewModel> {

  @Override
  public final RegistrationReferralViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
