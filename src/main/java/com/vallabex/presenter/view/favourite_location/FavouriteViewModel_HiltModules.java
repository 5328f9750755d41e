/*
 * Groups FavouriteViewModel's Hilt modules in a holder that cannot be instantiated: a binding
 * module installed in the view-model component and a key module in the activity-retained
 * component, each with a private constructor and no declared bindings.
 */
package com.vallabex.presenter.view.favourite_location;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FavouriteViewModel.class
)
public final class FavouriteViewModel_HiltModules {
  private FavouriteViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
