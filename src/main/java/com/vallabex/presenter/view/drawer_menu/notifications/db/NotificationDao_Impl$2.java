/*
 * Holds a reusable statement that deletes every row of the _notifications table, run against the
 * RoomDatabase given to the constructor.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NotificationDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        final String _query = "DELETE FROM _notifications";
        return _query;
    }

    public NotificationDao_Impl$2(RoomDatabase database) {
        super(database);
    }
}
