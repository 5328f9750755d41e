/*
 * Entry point whose injectAddCorporateActivity is reached when Hilt_AddCorporateActivity casts its
 * activity component to this interface.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AddCorporateActivity.class)
@GeneratedEntryPoint
public interface AddCorporateActivity_GeneratedInjector {
  void injectAddCorporateActivity(AddCorporateActivity addCorporateActivity);
}
