/*
 * Hilt entry-point interface installed in ServiceComponent, through which the service component
 * injects MyFirebaseMessagingService.
 */
package com.vallabex.presenter.view.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyFirebaseMessagingService.class)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface MyFirebaseMessagingService_GeneratedInjector {
    /**
     * Called from Hilt_MyFirebaseMessagingService.onCreate with the service itself. The component
     * that implements this interface performs field injection on the instance passed in.
     */
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService unsafeCoerceCast);
}
