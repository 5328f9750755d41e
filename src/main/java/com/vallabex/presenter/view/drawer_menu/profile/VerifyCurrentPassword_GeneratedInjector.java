/*
 * Declares the entry point Hilt's activity component implements to inject a VerifyCurrentPassword.
 * Hilt_VerifyCurrentPassword casts its component to this type and calls the method.
 */
package com.vallabex.presenter.view.drawer_menu.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = VerifyCurrentPassword.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VerifyCurrentPassword_GeneratedInjector {
    void injectVerifyCurrentPassword(VerifyCurrentPassword verifyCurrentPassword);
}
