/*
 * Entry-point interface installed in Hilt's ActivityComponent.
 * Hilt_DeliveryDetailsActivity.inject() casts its component to this type and calls the single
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
    topLevelClass = DeliveryDetailsActivity.class
)
public interface DeliveryDetailsActivity_GeneratedInjector {
  void injectDeliveryDetailsActivity(DeliveryDetailsActivity deliveryDetailsActivity);
}
