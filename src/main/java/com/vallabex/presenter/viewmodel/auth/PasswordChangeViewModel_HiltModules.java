/*
 * Holds two Dagger modules tied back to PasswordChangeViewModel through OriginatingElement:
 * BindsModule is installed in ViewModelComponent and KeyModule in SingletonComponent, and both
 * bodies are empty here.
 */
package com.vallabex.presenter.viewmodel.auth;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PasswordChangeViewModel.class
)
public final class PasswordChangeViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
