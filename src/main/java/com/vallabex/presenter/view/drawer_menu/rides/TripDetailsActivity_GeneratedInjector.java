/*
 * Entry point in the activity component; Hilt_TripDetailsActivity casts its component to this type
 * and calls it so that a TripDetailsActivity receives its injected members.
 */
package com.vallabex.presenter.view.drawer_menu.rides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TripDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TripDetailsActivity_GeneratedInjector {
  void injectTripDetailsActivity(TripDetailsActivity tripDetailsActivity);
}
