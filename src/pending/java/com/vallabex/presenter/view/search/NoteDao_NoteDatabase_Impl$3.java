/*
 * Update adapter that rewrites every column of the note_table row whose id equals the note's id;
 * UPDATE OR ABORT stops the statement on a constraint conflict.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class NoteDao_NoteDatabase_Impl$3 extends EntityDeletionOrUpdateAdapter<Note> {
	protected NoteDao_NoteDatabase_Impl$3() {
		super(null);
	}

	@Override
	public final String createQuery() {
		return "UPDATE OR ABORT `note_table` SET `id` = ?,`address` = ?,`name` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
	}

	@Override
	public final void bind(final SupportSQLiteStatement statement, final Note note) {
		// Placeholders 1 to 5 hold the new column values in SET order, and 6 is the WHERE id, so
		// the id is bound twice.
		statement.bindLong(1, note.id);
		final String address;
		address = note.address;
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
		// Binding the same id as placeholder 1 keeps the row's id unchanged; for example, note id
		// 7 updates row 7, which keeps id 7.
		statement.bindLong(6, note.id);
	}
}
