/*
 * Entry point in the activity component; Hilt_FavouriteLocationActivity casts its component to
 * this type and calls it so that a FavouriteLocationActivity receives its injected members.
 */
package com.vallabex.presenter.view.favourite_location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FavouriteLocationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FavouriteLocationActivity_GeneratedInjector {
  void injectFavouriteLocationActivity(FavouriteLocationActivity favouriteLocationActivity);
}
