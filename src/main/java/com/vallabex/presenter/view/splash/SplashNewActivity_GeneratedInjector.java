/*
 * Hilt entry-point interface installed in ActivityComponent. Hilt_SplashNewActivity.inject() casts
 * the activity's component to this type.
 */
package com.vallabex.presenter.view.splash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SplashNewActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SplashNewActivity_GeneratedInjector {
    /**
     * Receives the activity cast to SplashNewActivity. The implementing component injects its
     * members.
     */
    void injectSplashNewActivity(SplashNewActivity unsafeCoerceCast);
}
