/*
 * Hilt entry point in the activity component; Hilt_UpcomingRideDetailsActivity.inject() casts
 * generatedComponent() to this type to inject the activity's members.
 */
package com.vallabex.presenter.view.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpcomingRideDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UpcomingRideDetailsActivity_GeneratedInjector {
  void injectUpcomingRideDetailsActivity(UpcomingRideDetailsActivity upcomingRideDetailsActivity);
}
