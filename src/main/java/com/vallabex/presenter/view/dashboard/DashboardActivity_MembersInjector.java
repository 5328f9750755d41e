/*
 * Members injector for DashboardActivity whose injectMembers sets no fields, so calling it leaves
 * the instance unchanged.
 */
package com.vallabex.presenter.view.dashboard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  @Override
  public void injectMembers(DashboardActivity instance) {
  }
}
