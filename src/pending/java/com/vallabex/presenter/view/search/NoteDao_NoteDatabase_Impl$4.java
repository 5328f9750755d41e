/*
 * Shared statement that deletes every row in note_table and binds no parameters.
 */
package com.vallabex.presenter.view.search;

import androidx.room.SharedSQLiteStatement;

class NoteDao_NoteDatabase_Impl$4 extends SharedSQLiteStatement {
	protected NoteDao_NoteDatabase_Impl$4() {
		super(null);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM note_table";
	}
}
