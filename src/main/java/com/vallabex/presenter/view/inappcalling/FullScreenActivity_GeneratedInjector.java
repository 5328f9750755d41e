/*
 * Entry-point interface that Hilt merges into the activity component for FullScreenActivity; it
 * declares no methods, so nothing is injected.
 */
package com.vallabex.presenter.view.inappcalling;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FullScreenActivity.class)
@GeneratedEntryPoint
public interface FullScreenActivity_GeneratedInjector {
}
