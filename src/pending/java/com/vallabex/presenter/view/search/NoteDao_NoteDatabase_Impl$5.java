/*
 * Shared statement that deletes the note_table row whose id matches the single bound parameter.
 */
package com.vallabex.presenter.view.search;

import androidx.room.SharedSQLiteStatement;

class NoteDao_NoteDatabase_Impl$5 extends SharedSQLiteStatement {
	protected NoteDao_NoteDatabase_Impl$5() {
		super(null);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM note_table WHERE id = ?";
	}
}
