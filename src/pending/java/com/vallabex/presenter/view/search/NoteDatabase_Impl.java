/*
 * NoteDatabase subclass that wires the Room runtime to note_table: d builds the invalidation
 * tracker, e builds the SQLite open helper around NoteDatabase_Impl$1, and j maps NoteDao to an
 * empty list. g and i return new empty collections.
 */
package com.vallabex.presenter.view.search;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NoteDatabase_Impl extends NoteDatabase {

    @Override
    public final InvalidationTracker d() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only note_table is watched, with no shadow tables and no views mapped onto it.
        return new InvalidationTracker(this,shadowTablesMap,viewTables,"note_table");
    }

    @Override
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration config) {
        // The delegate and the two hash strings go into RoomOpenHelper; that helper becomes field
        // c of the builder, and the built configuration is passed to config.c.a, whose result is
        // returned.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config,new NoteDatabase_Impl$1(this),"e5596f6d9e9e7911540c1bf6448d3325","c024f7a798e60524d63ac69008c90785");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.Companion
            .a(config.a);
        _builder.b = config.b;
        _builder.c = _openCallback;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.a();
        final SupportSQLiteOpenHelper _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set i() {
        return new HashSet<>();
    }

    @Override
    public final Map j() {
        HashMap<Class<?>,List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(NoteDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }
}
