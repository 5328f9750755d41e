/*
 * Delete adapter for Note that binds only the note's id to the single placeholder, so a row is
 * matched by id whatever its other fields hold.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

class NoteDao_NoteDatabase_Impl$2 extends EntityDeletionOrUpdateAdapter<Note> {
	protected NoteDao_NoteDatabase_Impl$2() {
		super(null);
	}

	@Override
	public final void bind(final SupportSQLiteStatement statement, final Note entity) {
		statement.bindLong(1, entity.id);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `note_table` WHERE `id` = ?";
	}
}
