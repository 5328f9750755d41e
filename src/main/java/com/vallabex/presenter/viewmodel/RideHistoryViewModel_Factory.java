/*
 * Dagger Factory registered for RideHistoryViewModel. It takes no dependencies, and get() is
 * invoked each time its provider is asked for an instance.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RideHistoryViewModel_Factory implements Factory<RideHistoryViewModel> {

  @Override
  public final RideHistoryViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
