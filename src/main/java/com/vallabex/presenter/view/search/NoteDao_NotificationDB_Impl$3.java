/*
 * Update adapter that rewrites a whole note_table row from a Note, binding the five columns in SQL
 * order and then the id again for the WHERE clause.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class NoteDao_NotificationDB_Impl$3 extends EntityDeletionOrUpdateAdapter<Note> {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Note value) {
        statement.bindLong(1, value.id);
        if (value.address == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.address);
        }
        if (value.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.name);
        }
        statement.bindDouble(4, value.latitude);
        statement.bindDouble(5, value.longitude);
        // Placeholder 6 is the WHERE id, so the matched row is the one with value.id and its id is
        // set to the same value; if no row has that id, nothing changes.
        statement.bindLong(6, value.id);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `note_table` SET `id` = ?,`address` = ?,`name` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
    }

    public NoteDao_NotificationDB_Impl$3(RoomDatabase database) {
        super(database);
    }
}
