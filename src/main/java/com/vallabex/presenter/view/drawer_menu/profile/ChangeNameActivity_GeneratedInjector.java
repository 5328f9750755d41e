/*
 * Declares the entry point Hilt's activity component implements to inject a ChangeNameActivity.
 * Hilt_ChangeNameActivity casts its component to this type and calls the method.
 */
package com.vallabex.presenter.view.drawer_menu.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ChangeNameActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChangeNameActivity_GeneratedInjector {
    void injectChangeNameActivity(ChangeNameActivity changeNameActivity);
}
