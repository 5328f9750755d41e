/*
 * Callable that applies one Note as an update of its note_table row inside a transaction, using
 * the DAO's update statement: acquire, bind, execute, release.
 */
package com.vallabex.presenter.view.search;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteDao_NotificationDB_Impl$8 implements Callable<Unit> {
    public final Note note;
    public final NoteDao_NotificationDB_Impl daoImpl;

    @Override
    public final Unit call() {
        daoImpl.db.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter updateAdapter = daoImpl.updateAdapter;
            Note note = this.note;
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                ((NoteDao_NotificationDB_Impl$3) updateAdapter).bind(statement, note);
                statement.executeUpdateDelete();
            } finally {
                updateAdapter.release(statement);
            }
            // Reached only when the update ran without throwing; a note whose id matches no row
            // still commits, having changed nothing.
            daoImpl.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            daoImpl.db.endTransaction();
        }
    }

    public NoteDao_NotificationDB_Impl$8(NoteDao_NotificationDB_Impl daoImpl, Note note) {
        this.daoImpl = daoImpl;
        this.note = note;
    }
}
