/*
 * Turns a Notification into one row of the _notifications table for an INSERT OR REPLACE.
 * createQuery gives the SQL with six placeholders, and bind fills them in column order from the
 * object's fields.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class NotificationDao_Impl$1 extends EntityInsertionAdapter<Notification> {
    @Override
    public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, while any other id, say 7, goes in as
        // is, and a row that conflicts under the table's constraints is replaced.
        return "INSERT OR REPLACE INTO `_notifications` (`notificationId`,`_notification_body`,`_notification_title`,`_notification_img`,`_notification_date`,`notification_seen_status`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Placeholder indices start at 1 and must follow the column order written in createQuery.
        stmt.bindLong(1, value.notificationId);
        // Each string field binds NULL when absent, because bindString does not accept a null
        // value.
        if (value.notificationBodyText == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.notificationBodyText);
        }
        if (value.notificationTitleText == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.notificationTitleText);
        }
        if (value.notificationImgUrl == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.notificationImgUrl);
        }
        if (value.notificationDate == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.notificationDate);
        }
        if (value.notificationAlreadyRead == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.notificationAlreadyRead);
        }
    }

    public NotificationDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
