/*
 * Entry point whose single method lets Hilt_InAppCallingActivity inject an InAppCallingActivity
 * through the activity component.
 */
package com.vallabex.presenter.view.inappcalling;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so that component implements this interface and the cast in
 * inject() succeeds.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = InAppCallingActivity.class)
@GeneratedEntryPoint
public interface InAppCallingActivity_GeneratedInjector {
  void injectInAppCallingActivity(InAppCallingActivity inAppCallingActivity);
}
