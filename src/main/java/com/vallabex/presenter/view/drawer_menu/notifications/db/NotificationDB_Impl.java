/*
 * Room database over the _notifications and note_table tables. createOpenHelper wires the schema
 * delegate and its hashes into an open helper, and the invalidation tracker watches both tables.
 * Each DAO is built lazily, once per database object, and clearAllTables empties both tables in
 * one transaction away from the main thread.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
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
  /**
   * These fields are volatile so the unlocked first check in notificationDao() and noteDao() sees
   * a DAO fully built by another thread. Both stay null until first requested.
   */
  public volatile NotificationDao_Impl _notificationDao;

  public volatile NoteDao_NotificationDB_Impl _noteDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the stored identity with the first hash, which is the value
    // createAllTables writes. The second string is the legacy hash argument.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new NotificationDB_Impl$1(this), "12d4878cc2b0af0fb456646dd2b5bf3f", "c0a5e47039e035761b988270c39dd363");
    final SupportSQLiteOpenHelper.Configuration.Builder configurationBuilderBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    configurationBuilderBuilder.name(configuration.name);
    configurationBuilderBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration configuration1 = configurationBuilderBuilder.build();
    // The helper comes from the factory in the passed configuration; only its name and the Room
    // callback are set here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(configuration1);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names match those created in createAllTables, so observers of either table are
    // told of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "_notifications","note_table");
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    // No automatic migrations are declared, so each call returns a new empty list.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each one maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * NotificationDB_Impl$1 is not nested in this class, so it reaches RoomDatabase's protected
   * callbacks and open-time setup through these two.
   */
  List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  void open(SupportSQLiteDatabase _db) {
    // Called from the delegate's onOpen; the tracker is initialised against the same database that
    // was just stored.
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }

  /**
   * Empties both tables in one transaction; room_master_table keeps its row.
   */
  @Override
  public final void clearAllTables() {
    // Rejects calls made on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The finally block always ends the transaction. If either DELETE throws,
    // setTransactionSuccessful is skipped and both deletes roll back together.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `_notifications`");
      _db.execSQL("DELETE FROM `note_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        // A second check under the lock makes sure two threads that both passed the unlocked check
        // still create only one NotificationDao_Impl.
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
        // This is the same double-checked creation used for notificationDao, so one
        // NoteDao_NotificationDB_Impl exists per database object.
        if(_noteDao == null) {
          _noteDao = new NoteDao_NotificationDB_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
