/*
 * Empty entry point installed in the fragment component for BottomSheetDialogMaster; casting the
 * component to it succeeds but offers no methods to call.
 */
package com.vallabex.presenter.view.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomSheetDialogMaster.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetDialogMaster_GeneratedInjector {
}
