/*
 * Declares a Dagger Factory typed to SettingsViewModel, and its argument-free ScopeMetadata and
 * QualifierMetadata annotations give it no scope and no qualifier.
 */
package com.vallabex.presenter.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  @Override
  public SettingsViewModel get() {
    throw null;
  }
}
