/*
 * Room-backed NoteDao over note_table. insert, update and delete each wrap a Callable from this
 * package and pass it, with the caller's continuation, to CoroutinesRoom. getNotes() builds a read
 * query and returns a Flow, with the Callable that runs the query holding both the query and this
 * DAO. Every call goes through the single RoomDatabase passed to the constructor.
 */
package com.vallabex.presenter.view.search;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class NoteDao_NoteDatabase_Impl implements NoteDao {

	/** The database whose note_table these calls read and write. */
	private final RoomDatabase __db;

	public NoteDao_NoteDatabase_Impl(final RoomDatabase __db) {
		this.__db = __db;
	}

	@Override
	public final Object insert(final Note note, final Continuation continuation) {
		CoroutinesRoom.b(__db, new NoteDao_NoteDatabase_Impl$6(this, note), continuation);
		throw null;
	}

	@Override
	public final Object update(final Note note, final Continuation continuation) {
		CoroutinesRoom.b(__db, new NoteDao_NoteDatabase_Impl$8(this, note), continuation);
		throw null;
	}

	@Override
	public final Flow getNotes() {
		final String sql;
		// Rows come newest first by id and are capped at 41; for example, with ids 1 to 50 the
		// flow yields ids 50 down to 10.
		sql = "SELECT * FROM note_table ORDER BY id Desc limit 41";
		final RoomSQLiteQuery query;
		query = RoomSQLiteQuery.h(0, sql);
		// note_table is the only table named here, matching the single table the query reads.
		return CoroutinesRoom.a(__db, new String[] {"note_table"}, new NoteDao_NoteDatabase_Impl$11(this, query));
	}

	@Override
	public final Object delete(final Note note, final Continuation continuation) {
		CoroutinesRoom.b(__db, new NoteDao_NoteDatabase_Impl$7(this, note), continuation);
		throw null;
	}
}
