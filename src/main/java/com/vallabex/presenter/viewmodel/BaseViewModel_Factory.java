/*
 * Dagger Factory registered for BaseViewModel. It takes no dependencies, and its get() is what a
 * Provider of that type calls.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BaseViewModel_Factory implements Factory<BaseViewModel> {

  @Override
  public final BaseViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
