/*
 * Dagger Factory registered for ProfileViewModel. It has no dependencies, and get() is invoked
 * whenever its provider is asked for an instance.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {

  @Override
  public final ProfileViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
