package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vallabex.presenter.view.search.NoteDao;
import com.vallabex.presenter.view.search.NoteDao_NotificationDB_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationDB_Impl extends NotificationDB {
  public volatile NotificationDao_Impl _notificationDao;

  public volatile NoteDao_NotificationDB_Impl _noteDao;

  @Override
  public final SupportSQLiteOpenHelper e(DatabaseConfiguration configuration) {
    // The first hash equals the identity hash written to room_master_table at creation; the two
    // must change together with the schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new NotificationDB_Impl$1(this), "12d4878cc2b0af0fb456646dd2b5bf3f", "c0a5e47039e035761b988270c39dd363");
    final SupportSQLiteOpenHelper.Configuration.Builder configurationBuilderBuilder = SupportSQLiteOpenHelper.Configuration.Companion.a(configuration.a);
    configurationBuilderBuilder.b = configuration.b;
    configurationBuilderBuilder.c = _openCallback;
    final SupportSQLiteOpenHelper.Configuration configuration1 = configurationBuilderBuilder.a();
    final SupportSQLiteOpenHelper _helper = configuration.c.a(configuration1);
    return _helper;
  }

  @Override
  public final InvalidationTracker d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracked table names must match the CREATE TABLE statements in NotificationDB_Impl$1, or
    // changes go unnoticed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "_notifications","note_table");
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecsMap) {
    // A new empty list is returned on each call, so no auto-migrations are declared.
    return new ArrayList<>();
  }

  @Override
  public final Set i() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs map to empty lists because neither one declares type converters.
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final NotificationDao notificationDao() {
    // This is double-checked locking. The volatile field lets the unlocked read see a fully built
    // DAO, and the check inside the lock stops two threads from each creating one.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public final NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_NotificationDB_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
