/*
 * Adds injectBkashTermsActivity to the activity component; Hilt_BkashTermsActivity casts its
 * generated component to this type to call it.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BkashTermsActivity.class)
@GeneratedEntryPoint
public interface BkashTermsActivity_GeneratedInjector {
  void injectBkashTermsActivity(BkashTermsActivity bkashTermsActivity);
}
