/*
 * Insert adapter that writes a Note into note_table, replacing any row it conflicts with.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class NoteDao_NoteDatabase_Impl$1 extends EntityInsertionAdapter<Note> {
	@Override
	public final String createQuery() {
		// nullif(?, 0) binds NULL for an id of 0 and the id itself otherwise; for example, id 0 is
		// inserted as NULL while id 7 stays 7.
		return "INSERT OR REPLACE INTO `note_table` (`id`,`address`,`name`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
	}

	protected NoteDao_NoteDatabase_Impl$1() {
		super(null);
	}

	@Override
	public final void bind(final SupportSQLiteStatement statement, final Note note) {
		// Placeholder indexes follow the column list: 1 id, 2 address, 3 name, 4 latitude, 5
		// longitude.
		statement.bindLong(1, note.id);
		final String address;
		address = note.address;
		// A null address is stored as SQL NULL through bindNull, and name below follows the same
		// rule.
		if (address == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, address);
		}
		final String name;
		name = note.name;
		if (name == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, name);
		}
		statement.bindDouble(4, note.latitude);
		statement.bindDouble(5, note.longitude);
	}
}
