/*
 * Entry point installed in the singleton component so that the application instance can be
 * injected; Hilt_CustomerApp calls it once from onCreate.
 */
package com.vallabex;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomerApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CustomerApp_GeneratedInjector {
  void inject(CustomerApp customerApp);
}
