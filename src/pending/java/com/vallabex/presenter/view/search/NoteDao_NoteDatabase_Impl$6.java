/*
 * Callable that insert() creates with the DAO and the Note and passes to CoroutinesRoom along with
 * the caller's continuation.
 */
package com.vallabex.presenter.view.search;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteDao_NoteDatabase_Impl$6 implements Callable<Unit> {
	public final NoteDao_NoteDatabase_Impl dao;

	public NoteDao_NoteDatabase_Impl$6(NoteDao_NoteDatabase_Impl dao, Note note) {
		this.dao = dao;
	}

	@Override
	public final Unit call() {
		throw null;
	}
}
