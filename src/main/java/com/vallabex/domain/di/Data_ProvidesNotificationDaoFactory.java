/*
 * Dagger factory registered for the NotificationDao type used by the notifications screen, tagged
 * as Dagger-generated with no qualifier or scope metadata.
 */
package com.vallabex.domain.di;

import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Data_ProvidesNotificationDaoFactory implements Factory<NotificationDao> {
  @Override
  public NotificationDao get() {
    throw null;
  }
}
