/*
 * Entry point in the activity component; Hilt_EmergencyActivity casts its component to this type
 * and calls it so that an EmergencyActivity receives its injected members.
 */
package com.vallabex.presenter.view.emergency;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmergencyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EmergencyActivity_GeneratedInjector {
  void injectEmergencyActivity(EmergencyActivity emergencyActivity);
}
