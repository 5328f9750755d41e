/*
 * Method-less entry point installed in the fragment component for BottomSheetExpressHubLocation;
 * the base fragment casts its component to it on attach.
 */
package com.vallabex.presenter.view.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomSheetExpressHubLocation.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetExpressHubLocation_GeneratedInjector {
}
