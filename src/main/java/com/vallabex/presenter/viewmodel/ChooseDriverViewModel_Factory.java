/*
 * Dagger Factory registered for ChooseDriverViewModel. It has no injected constructor arguments,
 * and get() is called whenever its provider is asked for an instance.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChooseDriverViewModel_Factory implements Factory<ChooseDriverViewModel> {

  @Override
  public final ChooseDriverViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
