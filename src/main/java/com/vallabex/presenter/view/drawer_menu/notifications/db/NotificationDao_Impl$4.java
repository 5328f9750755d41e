/*
 * A Callable that inserts one Notification inside a database transaction and returns Unit. The row
 * is committed only if insert returns normally: an exception skips setTransactionSuccessful, and
 * endTransaction in finally then rolls back.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NotificationDao_Impl$4 implements Callable<Unit> {
    public final NotificationDao_Impl dao;

    public final Notification notification;

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfNotification.insert(notification);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }

    public NotificationDao_Impl$4(NotificationDao_Impl dao, Notification notification) {
        this.dao = dao;
        this.notification = notification;
    }
}
