/*
 * Entry point in the activity component whose only method injects a RegistrationReferralActivity;
 * the base activity obtains it by casting its component to this interface type.
 */
package com.vallabex.presenter.view.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegistrationReferralActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegistrationReferralActivity_GeneratedInjector {
  void injectRegistrationReferralActivity(RegistrationReferralActivity registrationReferralActivity);
}
