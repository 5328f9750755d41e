/*
 * Room DAO for note_table: the constructor builds one adapter per kind of write on the shared
 * RoomDatabase, and insert, delete and update each wrap their write in a Callable ($6, $7, $8)
 * that CoroutinesRoom.execute runs as a suspending call. getNotes returns a Flow driven by the $11
 * Callable, which reads rows through the same db.
 */
package com.vallabex.presenter.view.search;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class NoteDao_NotificationDB_Impl implements NoteDao {

    public final RoomDatabase db;
    public final EntityInsertionAdapter<Note> insertionAdapter;
    /**
     * The delete and update Callables cast these two fields to $2 and $3, so they must keep those
     * concrete types.
     */
    public final EntityDeletionOrUpdateAdapter<Note> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<Note> updateAdapter;

    public NoteDao_NotificationDB_Impl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new NoteDao_NotificationDB_Impl$1(__db);
        this.deletionAdapter = new NoteDao_NotificationDB_Impl$2(__db);
        this.updateAdapter = new NoteDao_NotificationDB_Impl$3(__db);
        // Created but not kept; no DAO method uses these statements.
        new NoteDao_NotificationDB_Impl$4(__db);
        new NoteDao_NotificationDB_Impl$5(__db);
    }

    @Override
    public final Object insert(final Note note, final Continuation continuation) {
        // true asks CoroutinesRoom.execute to run the work in a transaction; the Callable also
        // begins and ends one on db.
        return CoroutinesRoom.execute(db, true, new NoteDao_NotificationDB_Impl$6(this, note), continuation);
    }

    @Override
    public final Object delete(final Note note, final Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new NoteDao_NotificationDB_Impl$7(this, note), continuation);
    }

    @Override
    public final Object update(final Note note, final Continuation continuation) {
        return CoroutinesRoom.execute(db, true, new NoteDao_NotificationDB_Impl$8(this, note), continuation);
    }

    @Override
    public final Flow getNotes() {
        // ORDER BY id Desc with limit 41 keeps the 41 highest ids: with ids 1 to 50 stored, rows
        // 50 down to 10 are returned.
        final String _sql = "SELECT * FROM note_table ORDER BY id Desc limit 41";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(db, false, new String[]{"note_table"}, new NoteDao_NotificationDB_Impl$11(this, _statement));
    }
}
