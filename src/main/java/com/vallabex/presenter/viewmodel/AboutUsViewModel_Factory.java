/*
 * Dagger Factory registered for AboutUsViewModel. It has no constructor dependencies, and get() is
 * what a provider of that type calls.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AboutUsViewModel_Factory implements Factory<AboutUsViewModel> {

  @Override
  public final AboutUsViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
