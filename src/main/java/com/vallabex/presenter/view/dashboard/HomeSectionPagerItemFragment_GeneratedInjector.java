/*
 * Entry point installed in Hilt's fragment component that declares no methods. The fragment base
 * class only casts its component to this type.
 */
package com.vallabex.presenter.view.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeSectionPagerItemFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeSectionPagerItemFragment_GeneratedInjector {
}
