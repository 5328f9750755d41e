/*
 * Entry-point interface installed in ActivityComponent; casting the activity component to it
 * exposes a single method that injects a NagadAddWebView instance.
 */
package com.vallabex.presenter.view.payments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NagadAddWebView.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NagadAddWebView_GeneratedInjector {
  void injectNagadAddWebView(NagadAddWebView activity);
}
