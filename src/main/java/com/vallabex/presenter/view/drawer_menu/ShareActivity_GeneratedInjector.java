/*
 * Entry point in Hilt's activity component. Hilt_ShareActivity casts its component to this type
 * and calls injectShareActivity once per instance.
 */
package com.vallabex.presenter.view.drawer_menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShareActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShareActivity_GeneratedInjector {
  void injectShareActivity(ShareActivity shareActivity);
}
