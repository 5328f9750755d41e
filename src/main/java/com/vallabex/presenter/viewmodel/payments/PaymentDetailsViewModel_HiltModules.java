/*
 * Ties two Hilt modules to PaymentDetailsViewModel through OriginatingElement. BindsModule is
 * installed in the activity-retained component and KeyModule in the singleton component, and both
 * declare no members of their own.
 */
package com.vallabex.presenter.viewmodel.payments;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = PaymentDetailsViewModel.class
)
public final class PaymentDetailsViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
