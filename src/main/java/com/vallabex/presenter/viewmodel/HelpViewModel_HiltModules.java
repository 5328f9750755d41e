/*
 * Groups HelpViewModel's Hilt modules: BindsModule in ViewModelComponent and KeyModule in
 * SingletonComponent. Each is empty, so neither component gains a binding from them.
 */
package com.vallabex.presenter.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = HelpViewModel.class)
public final class HelpViewModel_HiltModules  {

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
