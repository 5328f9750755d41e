/*
 * Entry point installed in ActivityComponent; Hilt_SaveCardWebView casts its component to this
 * interface and calls injectSaveCardWebView on itself.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SaveCardWebView.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SaveCardWebView_GeneratedInjector {
  void injectSaveCardWebView(SaveCardWebView activity);
}
