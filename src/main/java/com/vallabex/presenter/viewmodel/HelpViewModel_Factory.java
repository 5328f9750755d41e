/*
 * Dagger Factory registered for HelpViewModel. It takes no dependencies, and get() is the call
 * made when a HelpViewModel provider is resolved.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HelpViewModel_Factory implements Factory<HelpViewModel> {

  @Override
  public final HelpViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
