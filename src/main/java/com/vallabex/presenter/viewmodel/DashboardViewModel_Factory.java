/*
 * Dagger Factory registered for DashboardViewModel. It takes no dependencies, and get() is invoked
 * whenever a provider of that view model is resolved.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {

  @Override
  public final DashboardViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
