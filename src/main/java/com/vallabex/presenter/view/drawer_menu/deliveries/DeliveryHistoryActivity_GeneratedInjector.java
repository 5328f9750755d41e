/*
 * Entry-point interface installed in Hilt's ActivityComponent.
 * Hilt_DeliveryHistoryActivity.inject() casts its component to this type and calls the single
 * method here to inject that activity's fields.
 */
package com.vallabex.presenter.view.drawer_menu.deliveries;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeliveryHistoryActivity.class
)
public interface DeliveryHistoryActivity_GeneratedInjector {
  void injectDeliveryHistoryActivity(DeliveryHistoryActivity deliveryHistoryActivity);
}
