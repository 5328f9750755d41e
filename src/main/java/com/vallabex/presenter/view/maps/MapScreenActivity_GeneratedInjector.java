/*
 * Entry point on the activity component; Hilt_MapScreenActivity casts the component to it and
 * calls injectMapScreenActivity on itself.
 */
package com.vallabex.presenter.view.maps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MapScreenActivity.class)
@GeneratedEntryPoint
public interface MapScreenActivity_GeneratedInjector {
  void injectMapScreenActivity(MapScreenActivity mapScreenActivity);
}
