/*
 * Implements Dagger's Factory contract for ViewEblSavedCardsViewModel, so generated component code
 * can ask for that view model through the single get() method.
 */
package com.vallabex.presenter.viewmodel.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewEblSavedCardsViewModel_Factory implements Factory<ViewEblSavedCardsViewModel> {
  @Override
  public final ViewEblSavedCardsViewModel get() {
    throw null;
  }
}
