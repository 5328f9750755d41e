/*
 * Members injector for RegistrationReferralActivity whose injectMembers has an empty body, so
 * calling it with any instance, including null, changes nothing.
 */
package com.vallabex.presenter.view.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RegistrationReferralActivity_MembersInjector implements MembersInjector<RegistrationReferralActivity> {
  // The activity has no members to inject.
  @Override
  public void injectMembers(RegistrationReferralActivity instance) {
  }
}
