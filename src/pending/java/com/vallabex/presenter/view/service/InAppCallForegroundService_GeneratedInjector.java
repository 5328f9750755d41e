package com.vallabex.presenter.view.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point with no inject method, so this service receives nothing.
 */
@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public interface InAppCallForegroundService_GeneratedInjector {
}
