/*
 * Room open-helper delegate for the note database: a passes the schema SQL to db.H, b drops
 * note_table, d stores the opened database on databaseImpl before running the callbacks, and g
 * compares the existing note_table with the expected columns. Each method receives the
 * FrameworkSQLiteDatabase being opened and reaches the owning NoteDatabase_Impl only through the
 * databaseImpl field set in the constructor.
 */
package com.vallabex.presenter.view.search;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class NoteDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    public final NoteDatabase_Impl databaseImpl;

    @Override
    public final void a(FrameworkSQLiteDatabase db) {
        // id is an AUTOINCREMENT primary key, so a row inserted with a NULL id, as the DAO's
        // nullif(?, 0) produces, gets an id larger than any used before; latitude and longitude
        // are REAL NOT NULL.
        db.H("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5596f6d9e9e7911540c1bf6448d3325')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase db) {
        db.H("DROP TABLE IF EXISTS `note_table`");
        // Only getClass is called on each entry, so no callback method runs during this step.
        final List<? extends RoomDatabase.Callback> _callbacks = databaseImpl.g;
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.getClass();
            }
        }
    }

    @Override
    public final void c(FrameworkSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = databaseImpl.g;
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase db) {
        // Assigned before l(db) and the callbacks' a(db) are invoked.
        databaseImpl.a = db;
        databaseImpl.l(db);
        final List<? extends RoomDatabase.Callback> _callbacks = databaseImpl.g;
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.a(db);
            }
        }
    }

    @Override
    public final void e(FrameworkSQLiteDatabase db) {
    }

    @Override
    public final void f(FrameworkSQLiteDatabase db) {
        DBUtil.a(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNoteTable = new HashMap<String, TableInfo.Column>(5);
        _columnsNoteTable.put("id",new TableInfo.Column("id","INTEGER",true,null, 1,1));
        _columnsNoteTable.put("address",new TableInfo.Column("address","TEXT",false,null, 0,1));
        _columnsNoteTable.put("name",new TableInfo.Column("name","TEXT",false,null, 0,1));
        // The true/false flags follow the NOT NULL markings of the CREATE TABLE in a: true for id,
        // latitude and longitude, false for address and name.
        _columnsNoteTable.put("latitude",new TableInfo.Column("latitude","REAL",true,null, 0,1));
        _columnsNoteTable.put("longitude",new TableInfo.Column("longitude","REAL",true,null, 0,1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoteTable = new TableInfo("note_table",_columnsNoteTable,_foreignKeysNoteTable,_indicesNoteTable);
        final TableInfo _existingNoteTable = TableInfo.a(_db,"note_table");
        // A difference in any column's type or flags, or in the foreign-key or index sets, makes
        // the result invalid, with a message that shows both the expected and the found table.
        if (! _infoNoteTable.equals(_existingNoteTable)) {
            return new RoomOpenHelper.ValidationResult(false,"note_table(com.vallabex.presenter.view.search.Note).\n Expected:\n" + _infoNoteTable + "\n Found:\n" + _existingNoteTable);
        }
        return new RoomOpenHelper.ValidationResult(true,null);
    }

    public NoteDatabase_Impl$1(NoteDatabase_Impl databaseImpl) {
        super(1);
        this.databaseImpl = databaseImpl;
    }
}
