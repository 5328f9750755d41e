/*
 * Supplies, as a Dagger Factory of String, the fully qualified class name of ShareViewModel.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // This must spell out the package and simple name of ShareViewModel exactly, so moving or
    // renaming that class means changing it here too.
    return "com.vallabex.presenter.viewmodel.ShareViewModel";
  }

  public static final class InstanceHolder {
  }
}
