/*
 * Dagger Factory registered for LanguageActivityViewModel. It takes no constructor arguments, and
 * get() is what runs whenever a provider of this view model is resolved.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LanguageActivityViewModel_Factory implements Factory<LanguageActivityViewModel> {

  @Override
  public final LanguageActivityViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
