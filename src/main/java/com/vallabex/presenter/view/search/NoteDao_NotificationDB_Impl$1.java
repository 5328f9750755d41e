/*
 * Room insertion adapter for Note: createQuery supplies the INSERT OR REPLACE statement, and bind
 * fills its five placeholders from one Note in the SQL's column order, binding SQL NULL for a null
 * address or name.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class NoteDao_NotificationDB_Impl$1 extends EntityInsertionAdapter<Note> {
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
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; any other id,
        // e.g. 7, goes in as given and replaces an existing row 7.
        return "INSERT OR REPLACE INTO `note_table` (`id`,`address`,`name`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    public NoteDao_NotificationDB_Impl$1(RoomDatabase database) {
        super(database);
    }
}
