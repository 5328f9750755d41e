/*
 * Dagger Factory registered for HomeViewModel. It has no constructor dependencies, and get() is
 * called whenever its provider is asked for an instance.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {

  @Override
  public final HomeViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
