/*
 * Dagger factory registered for the NotificationDB database type, tagged as Dagger-generated and
 * carrying no qualifier or scope metadata in its annotations.
 */
package com.vallabex.domain.di;

import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Data_ProvidesPermanentDatabaseFactory implements Factory<NotificationDB> {
  @Override
  public NotificationDB get() {
    throw null;
  }
}
