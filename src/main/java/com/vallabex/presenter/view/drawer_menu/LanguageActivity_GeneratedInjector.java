/*
 * Entry point in Hilt's activity component. Hilt_LanguageActivity casts its component to this type
 * and calls injectLanguageActivity once per instance.
 */
package com.vallabex.presenter.view.drawer_menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanguageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LanguageActivity_GeneratedInjector {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
