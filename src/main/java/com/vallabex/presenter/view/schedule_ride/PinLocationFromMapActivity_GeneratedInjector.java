/*
 * Entry point installed in ActivityComponent whose single method injects a
 * PinLocationFromMapActivity; Hilt_PinLocationFromMapActivity reaches it by casting
 * generatedComponent() to this type.
 */
package com.vallabex.presenter.view.schedule_ride;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PinLocationFromMapActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PinLocationFromMapActivity_GeneratedInjector {
  void injectPinLocationFromMapActivity(PinLocationFromMapActivity activity);
}
