/*
 * Groups two empty Hilt modules for NoteViewModel: BindsModule installed in ViewModelComponent and
 * KeyModule in SingletonComponent. Each of the three classes has only a private constructor, so
 * none can be created from other classes.
 */
package com.vallabex.presenter.view.search;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NoteViewModel.class
)
public final class NoteViewModel_HiltModules {
  private NoteViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
