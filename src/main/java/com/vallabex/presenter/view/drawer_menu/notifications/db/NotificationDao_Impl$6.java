/*
 * A Callable that runs the shared mark-all-seen update inside a transaction and returns Unit.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NotificationDao_Impl$6 implements Callable<Unit> {
    public final NotificationDao_Impl dao;

    @Override
    public Unit call() throws Exception {
        // The statement is borrowed from the shared holder and handed back in the outer finally,
        // even when the update or the transaction throws.
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfMarkAllSeen.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Without this call, endTransaction rolls the update back.
                dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            dao.__preparedStmtOfMarkAllSeen.release(_stmt);
        }
    }

    public NotificationDao_Impl$6(NotificationDao_Impl dao) {
        this.dao = dao;
    }
}
