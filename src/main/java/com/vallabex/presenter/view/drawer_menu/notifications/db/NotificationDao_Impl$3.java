/*
 * Holds a reusable update that sets notification_seen_status from '0' to '1' on every matching
 * row; rows with any other value, including NULL, stay as they are.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NotificationDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        final String _query = "UPDATE _notifications SET notification_seen_status = '1' WHERE notification_seen_status = '0'";
        return _query;
    }

    public NotificationDao_Impl$3(RoomDatabase database) {
        super(database);
    }
}
