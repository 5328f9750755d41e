/*
 * Entry point that the activity component implements, so Hilt_ChooseDriver can inject a
 * ChooseDriver through injectChooseDriver.
 */
package com.vallabex.presenter.view.maps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ChooseDriver.class)
@GeneratedEntryPoint
public interface ChooseDriver_GeneratedInjector {
    /**
     * Called with the activity itself, after Hilt_ChooseDriver casts this to ChooseDriver.
     */
    void injectChooseDriver(ChooseDriver chooseDriver);
}
