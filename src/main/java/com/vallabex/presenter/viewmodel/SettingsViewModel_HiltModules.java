/*
 * Holds two Dagger modules tied back to SettingsViewModel through OriginatingElement: BindsModule
 * is installed in ViewModelComponent and KeyModule in SingletonComponent, and both bodies are
 * empty here.
 */
package com.vallabex.presenter.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = SettingsViewModel.class
)
public final class SettingsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
