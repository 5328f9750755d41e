/*
 * Hilt entry-point interface installed in ServiceComponent for InAppCallForegroundService. The
 * service's base class casts its component to this type, but with no methods it injects nothing.
 */
package com.vallabex.presenter.view.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = InAppCallForegroundService.class)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface InAppCallForegroundService_GeneratedInjector {
}
