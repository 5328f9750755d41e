/*
 * Supplies, through Dagger's Factory interface, the fully qualified class name of
 * ViewEblSavedCardsViewModel as a String. The key module uses that value for this view model.
 */
package com.vallabex.presenter.viewmodel.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewEblSavedCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.vallabex.presenter.viewmodel.payments.ViewEblSavedCardsViewModel";
  }

  public static final class InstanceHolder {
  }
}
