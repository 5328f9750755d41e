/*
 * Supplies, as a Dagger Factory of String, the fully qualified class name of
 * MobileNumberViewModel.
 */
package com.vallabex.presenter.viewmodel.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobileNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The auth segment is part of the name, so the text must follow that class exactly if it is
    // moved or renamed.
    return "com.vallabex.presenter.viewmodel.auth.MobileNumberViewModel";
  }

  public static final class InstanceHolder {
  }
}
