/*
 * Dagger Factory registered for EmergencyViewModel. It has no constructor dependencies, and get()
 * runs each time its provider is asked for an instance.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EmergencyViewModel_Factory implements Factory<EmergencyViewModel> {

  @Override
  public final EmergencyViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
