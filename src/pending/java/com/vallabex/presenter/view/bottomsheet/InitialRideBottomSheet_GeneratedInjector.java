package com.vallabex.presenter.view.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link InitialRideBottomSheet}.
 */
@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface InitialRideBottomSheet_GeneratedInjector {}
