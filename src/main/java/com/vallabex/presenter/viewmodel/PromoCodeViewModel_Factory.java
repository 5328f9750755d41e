/*
 * Dagger Factory registered for PromoCodeViewModel. It takes no constructor dependencies, and
 * get() runs each time a provider of that type is resolved.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PromoCodeViewModel_Factory implements Factory<PromoCodeViewModel> {

  @Override
  public final PromoCodeViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
