/*
 * Entry point in the activity component through which a SplashLogin is injected; its only method
 * takes the activity to inject.
 */
package com.vallabex.presenter.view.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashLogin.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashLogin_GeneratedInjector {
  void injectSplashLogin(SplashLogin splashLogin);
}
