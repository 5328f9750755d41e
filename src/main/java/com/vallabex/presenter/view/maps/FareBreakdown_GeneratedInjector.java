/*
 * Exposes injectFareBreakdown on the activity component, because @InstallIn(ActivityComponent)
 * makes that component implement this interface.
 */
package com.vallabex.presenter.view.maps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FareBreakdown.class)
@GeneratedEntryPoint
public interface FareBreakdown_GeneratedInjector {
    void injectFareBreakdown(FareBreakdown fareBreakdown);
}
