/*
 * Callable that inserts one Note through the DAO's insertion adapter inside a transaction and
 * returns Unit to the coroutine caller.
 */
package com.vallabex.presenter.view.search;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteDao_NotificationDB_Impl$6 implements Callable<Unit> {
    public final Note note;
    public final NoteDao_NotificationDB_Impl daoImpl;

    @Override
    public final Unit call() {
        daoImpl.db.beginTransaction();
        try {
            daoImpl.insertionAdapter.insert(note);
            // Marked only after insert returns; if insert throws, endTransaction ends the
            // transaction without this mark and the insert is rolled back.
            daoImpl.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.db.endTransaction();
        }
    }

    public NoteDao_NotificationDB_Impl$6(NoteDao_NotificationDB_Impl daoImpl, Note note) {
        this.daoImpl = daoImpl;
        this.note = note;
    }
}
