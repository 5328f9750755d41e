/*
 * Empty fragment-component entry point for BottomSheetParcelReceiverInfo; it declares no methods,
 * so having the component implement it injects nothing.
 */
package com.vallabex.presenter.view.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomSheetParcelReceiverInfo.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetParcelReceiverInfo_GeneratedInjector {
}
