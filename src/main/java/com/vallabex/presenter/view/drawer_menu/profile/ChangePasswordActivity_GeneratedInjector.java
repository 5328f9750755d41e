/*
 * Declares the entry point Hilt's activity component implements to inject a
 * ChangePasswordActivity. Hilt_ChangePasswordActivity casts its component to this type and calls
 * the method.
 */
package com.vallabex.presenter.view.drawer_menu.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ChangePasswordActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChangePasswordActivity_GeneratedInjector {
    void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
