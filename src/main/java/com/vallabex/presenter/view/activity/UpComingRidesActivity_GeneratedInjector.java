/*
 * Hilt entry point in the activity component; Hilt_UpComingRidesActivity.inject() casts
 * generatedComponent() to this type to inject the activity's members.
 */
package com.vallabex.presenter.view.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpComingRidesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UpComingRidesActivity_GeneratedInjector {
  void injectUpComingRidesActivity(UpComingRidesActivity upComingRidesActivity);
}
