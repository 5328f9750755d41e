/*
 * Shared statement whose SQL deletes the note_table row whose id is bound to its single parameter.
 */
package com.vallabex.presenter.view.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteDao_NotificationDB_Impl$5 extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM note_table WHERE id = ?";
    }

    public NoteDao_NotificationDB_Impl$5(RoomDatabase database) {
        super(database);
    }
}
