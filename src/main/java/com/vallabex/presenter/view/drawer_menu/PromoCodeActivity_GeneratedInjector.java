/*
 * Entry point in Hilt's activity component. Hilt_PromoCodeActivity casts its component to this
 * type and calls injectPromoCodeActivity once per instance.
 */
package com.vallabex.presenter.view.drawer_menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PromoCodeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PromoCodeActivity_GeneratedInjector {
  void injectPromoCodeActivity(PromoCodeActivity promoCodeActivity);
}
