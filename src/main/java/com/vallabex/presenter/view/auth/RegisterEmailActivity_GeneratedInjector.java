/*
 * Declares an activity-component entry point with one method taking a RegisterEmailActivity,
 * through which the component injects that activity's members when called.
 */
package com.vallabex.presenter.view.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterEmailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterEmailActivity_GeneratedInjector {
  void injectRegisterEmailActivity(RegisterEmailActivity registerEmailActivity);
}
