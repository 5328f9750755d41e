/*
 * Supplies, as a Dagger Factory of String, the fully qualified class name of RideHistoryViewModel.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RideHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The text must match the package and simple name of RideHistoryViewModel exactly, so moving
    // or renaming that class means changing it here too.
    return "com.vallabex.presenter.viewmodel.RideHistoryViewModel";
  }

  public static final class InstanceHolder {
  }
}
