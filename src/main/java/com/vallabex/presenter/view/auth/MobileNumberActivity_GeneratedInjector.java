/*
 * Entry point in the activity component with one method that injects a given
 * MobileNumberActivity's members; callers reach it by casting the component.
 */
package com.vallabex.presenter.view.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MobileNumberActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MobileNumberActivity_GeneratedInjector {
  void injectMobileNumberActivity(MobileNumberActivity mobileNumberActivity);
}
