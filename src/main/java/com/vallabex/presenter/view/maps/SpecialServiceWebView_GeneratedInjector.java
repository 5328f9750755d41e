/*
 * Declares injectSpecialServiceWebView for the activity component, which Hilt makes implement this
 * interface because of the ActivityComponent install.
 */
package com.vallabex.presenter.view.maps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SpecialServiceWebView.class)
@GeneratedEntryPoint
public interface SpecialServiceWebView_GeneratedInjector {
  void injectSpecialServiceWebView(SpecialServiceWebView specialServiceWebView);
}
