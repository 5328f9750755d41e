/*
 * Dagger Factory for NotificationViewModel whose get() never returns an instance, since `throw
 * null` raises a NullPointerException on each call.
 */
package com.vallabex.presenter.view.drawer_menu.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  @Override
  public final NotificationViewModel get() {
    throw null;
  }
}
