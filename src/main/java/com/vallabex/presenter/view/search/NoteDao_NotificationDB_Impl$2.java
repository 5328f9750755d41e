/*
 * Deletion adapter that removes one note_table row by primary key: bind puts only the Note's id
 * into the single placeholder, so the other Note fields have no effect on which row goes.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class NoteDao_NotificationDB_Impl$2 extends EntityDeletionOrUpdateAdapter<Note> {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Note value) {
        statement.bindLong(1, value.id);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `note_table` WHERE `id` = ?";
    }

    public NoteDao_NotificationDB_Impl$2(RoomDatabase database) {
        super(database);
    }
}
