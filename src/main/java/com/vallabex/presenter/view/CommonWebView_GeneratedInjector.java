/*
 * Hilt entry point in the activity component; casting generatedComponent() to this type lets
 * CommonWebView's members be injected.
 */
package com.vallabex.presenter.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommonWebView.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommonWebView_GeneratedInjector {
  void injectCommonWebView(CommonWebView commonWebView);
}
