/*
 * Callable that holds the DAO and the notes query built in getNotes(); call() runs that query
 * through DBUtil.query.
 */
package com.vallabex.presenter.view.search;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

class NoteDao_NoteDatabase_Impl$11 implements Callable<List<Note>> {
	public final NoteDao_NoteDatabase_Impl dao;
	public final RoomSQLiteQuery query;

	public NoteDao_NoteDatabase_Impl$11(NoteDao_NoteDatabase_Impl dao, RoomSQLiteQuery query) {
		this.dao = dao;
		this.query = query;
	}

	@Override
	public final List<Note> call() {
		DBUtil.query(null, query, false);
		throw null;
	}

	/**
	 * Calls i() on the held query when the garbage collector finalizes this callable.
	 */
	@Override
	public final void finalize() {
		query.i();
	}
}
