/*
 * Activity-component entry point exposing one method that injects a RegisterNameActivity; the base
 * activity casts the component to this interface to call it.
 */
package com.vallabex.presenter.view.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterNameActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterNameActivity_GeneratedInjector {
  void injectRegisterNameActivity(RegisterNameActivity registerNameActivity);
}
