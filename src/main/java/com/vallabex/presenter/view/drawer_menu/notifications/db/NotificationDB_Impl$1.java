/*
 * Schema callbacks for NotificationDB_Impl at version 2. RoomOpenHelper calls createAllTables for
 * a fresh database, onValidateSchema to compare the live tables with the expected shape, the
 * migrate hooks around migrations, and onOpen each time the database opens. The stored
 * NotificationDB_Impl is the only shared state, and these callbacks reach it for its callback list
 * and its open-time setup.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class NotificationDB_Impl$1 extends RoomOpenHelper.Delegate {
  public NotificationDB_Impl$1(NotificationDB_Impl db) {
    // This is the schema version the delegate describes. The open helper uses it to decide whether
    // the file must be created or migrated.
    super(2);
    this.db = db;
  }

  public final NotificationDB_Impl db;

  @Override
  public final void createAllTables(SupportSQLiteDatabase _db) {
    // Every column name, type and NOT NULL flag here must match onValidateSchema exactly, or
    // validation fails when the database opens.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `_notifications` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_notification_body` TEXT, `_notification_title` TEXT, `_notification_img` TEXT, `_notification_date` TEXT, `notification_seen_status` TEXT)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Stores the identity hash, the same string NotificationDB_Impl hands to RoomOpenHelper, which
    // checks this stored row on open.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12d4878cc2b0af0fb456646dd2b5bf3f')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase _db) {
    // Only the two data tables are dropped; room_master_table stays.
    _db.execSQL("DROP TABLE IF EXISTS `_notifications`");
    _db.execSQL("DROP TABLE IF EXISTS `note_table`");
    if (db.callbacks() != null) {
      {
        for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) db.callbacks()) {
          callback.getClass();
        }
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase _db) {
    if (db.callbacks() != null) {
      {
        for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) db.callbacks()) {
          callback.getClass();
        }
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase _db) {
    // The database is stored and the invalidation tracker started before any callback's onOpen, so
    // callbacks get a database whose change tracking is already in place.
    db.open(_db);
    if (db.callbacks() != null) {
      {
        for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) db.callbacks()) {
          callback.onOpen(_db);
        }
      }
    }
  }

  @Override
  public final void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase _db) {
    // Removes Room's full-text-search sync triggers before migration steps run.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Column arguments are name, type, not-null, primary-key position, default value and creation
    // source. Here only notificationId is non-null and first in the primary key.
    final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(6);
    _columnsNotifications.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, 1));
    _columnsNotifications.put("_notification_body", new TableInfo.Column("_notification_body", "TEXT", false, 0, null, 1));
    _columnsNotifications.put("_notification_title", new TableInfo.Column("_notification_title", "TEXT", false, 0, null, 1));
    _columnsNotifications.put("_notification_img", new TableInfo.Column("_notification_img", "TEXT", false, 0, null, 1));
    _columnsNotifications.put("_notification_date", new TableInfo.Column("_notification_date", "TEXT", false, 0, null, 1));
    _columnsNotifications.put("notification_seen_status", new TableInfo.Column("notification_seen_status", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoNotifications = new TableInfo("_notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
    // Reads the table's actual columns, foreign keys and indices from the open database.
    final TableInfo _existingNotifications = TableInfo.read(_db, "_notifications");
    // On the first mismatch the method returns an invalid result naming the table and entity class
    // and showing both shapes, so note_table is not checked.
    if (!_infoNotifications.equals(_existingNotifications)) {
      return new RoomOpenHelper.ValidationResult(false, "_notifications(com.vallabex.presenter.view.drawer_menu.notifications.db.Notification).\n"
          + " Expected:\n" + _infoNotifications + "\n"
          + " Found:\n" + _existingNotifications);
    }
    final HashMap<String, TableInfo.Column> _columnsNoteTable = new HashMap<String, TableInfo.Column>(5);
    _columnsNoteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsNoteTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
    _columnsNoteTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
    // Example: if latitude were stored as a nullable REAL, the found column's not-null flag would
    // be false against true here, equals would fail, and the note_table message would be returned.
    _columnsNoteTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
    _columnsNoteTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysNoteTable = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesNoteTable = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoNoteTable = new TableInfo("note_table", _columnsNoteTable, _foreignKeysNoteTable, _indicesNoteTable);
    final TableInfo _existingNoteTable = TableInfo.read(_db, "note_table");
    if (!_infoNoteTable.equals(_existingNoteTable)) {
      return new RoomOpenHelper.ValidationResult(false, "note_table(com.vallabex.presenter.view.search.Note).\n"
          + " Expected:\n" + _infoNoteTable + "\n"
          + " Found:\n" + _existingNoteTable);
    }
    // Reached only when both tables match their expected shape.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
