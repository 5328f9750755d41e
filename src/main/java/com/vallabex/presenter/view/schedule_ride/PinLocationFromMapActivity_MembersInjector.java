/*
 * MembersInjector for PinLocationFromMapActivity; injectMembers sets no fields, so calling it
 * leaves the instance unchanged.
 */
package com.vallabex.presenter.view.schedule_ride;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PinLocationFromMapActivity_MembersInjector implements MembersInjector<PinLocationFromMapActivity> {
  @Override
  public void injectMembers(PinLocationFromMapActivity instance) {
  }
}
