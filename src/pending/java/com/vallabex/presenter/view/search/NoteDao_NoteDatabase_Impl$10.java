package com.vallabex.presenter.view.search;

import java.util.concurrent.Callable;

/**
 * Callable whose declared result is a single Note for the note DAO.
 */
class NoteDao_NoteDatabase_Impl$10 implements Callable<Note> {
	@Override
	public final Note call() {
		throw null;
	}
}
