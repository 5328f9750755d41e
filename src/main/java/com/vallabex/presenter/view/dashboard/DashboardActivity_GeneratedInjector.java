/*
 * Entry point installed in Hilt's activity component. Casting that component to this interface
 * lets the activity base class pass a DashboardActivity to injectDashboardActivity for member
 * injection.
 */
package com.vallabex.presenter.view.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DashboardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
