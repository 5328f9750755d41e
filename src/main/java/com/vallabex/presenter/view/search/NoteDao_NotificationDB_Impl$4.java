/*
 * Shared statement whose SQL deletes every row of note_table and takes no parameters.
 */
package com.vallabex.presenter.view.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteDao_NotificationDB_Impl$4 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM note_table";
    }

    public NoteDao_NotificationDB_Impl$4(RoomDatabase database) {
        super(database);
    }
}
