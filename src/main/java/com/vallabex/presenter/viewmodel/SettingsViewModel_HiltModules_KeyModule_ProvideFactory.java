/*
 * Supplies, as a Dagger Factory of String, the fully qualified class name of SettingsViewModel.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // This must spell out the package and simple name of SettingsViewModel exactly, so moving or
    // renaming that class means changing it here too.
    return "com.vallabex.presenter.viewmodel.SettingsViewModel";
  }

  public static final class InstanceHolder {
  }
}
