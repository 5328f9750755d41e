/*
 * Callable typed to return Unit, the same result type used by insert, update and delete.
 */
package com.vallabex.presenter.view.search;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteDao_NoteDatabase_Impl$9 implements Callable<Unit> {
	@Override
	public final Unit call() {
		throw null;
	}
}
