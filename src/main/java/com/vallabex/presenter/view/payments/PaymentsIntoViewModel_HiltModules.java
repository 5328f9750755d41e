/*
 * Holds two Hilt modules for PaymentsIntoViewModel, one for its bindings and one for its key.
 */
package com.vallabex.presenter.view.payments;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PaymentsIntoViewModel.class
)
public final class PaymentsIntoViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent, so its bindings live in a single view model's scope.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in SingletonComponent; the key itself comes from the matching
   * KeyModule_ProvideFactory.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
