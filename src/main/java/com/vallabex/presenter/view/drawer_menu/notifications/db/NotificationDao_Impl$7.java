/*
 * A Callable that runs a prepared query and maps each cursor row into a Notification, returning
 * them in cursor order. Column positions are looked up by name once, before the loop. The cursor
 * is closed in finally on every path. The query object is released only when this Callable is
 * finalized, because a flow built on it can call it again each time the observed table changes.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NotificationDao_Impl$7 implements Callable<List<Notification>> {
    public final NotificationDao_Impl dao;

    public final RoomSQLiteQuery _statement;

    @Override
    public List<Notification> call() {
        final Cursor _cursor = DBUtil.query(dao.__db, _statement, false);
        try {
            // getColumnIndexOrThrow throws if a column is missing, instead of returning -1 and
            // failing later on a bad index.
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfNotificationBodyText = CursorUtil.getColumnIndexOrThrow(_cursor, "_notification_body");
            final int _cursorIndexOfNotificationTitleText = CursorUtil.getColumnIndexOrThrow(_cursor, "_notification_title");
            final int _cursorIndexOfNotificationImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_notification_img");
            final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "_notification_date");
            final int _cursorIndexOfNotificationAlreadyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_seen_status");
            // The list is sized to the row count up front, so an empty table yields an empty list,
            // not null.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notification _item;
                final int _tmpNotificationId;
                // The id is read as an int and is not checked for NULL, unlike the five string
                // columns below.
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                final String _tmpNotificationBodyText;
                // Each string column is checked with isNull first, so a NULL column becomes a null
                // field.
                if (_cursor.isNull(_cursorIndexOfNotificationBodyText)) {
                    _tmpNotificationBodyText = null;
                } else {
                    _tmpNotificationBodyText = _cursor.getString(_cursorIndexOfNotificationBodyText);
                }
                final String _tmpNotificationTitleText;
                if (_cursor.isNull(_cursorIndexOfNotificationTitleText)) {
                    _tmpNotificationTitleText = null;
                } else {
                    _tmpNotificationTitleText = _cursor.getString(_cursorIndexOfNotificationTitleText);
                }
                final String _tmpNotificationImgUrl;
                if (_cursor.isNull(_cursorIndexOfNotificationImgUrl)) {
                    _tmpNotificationImgUrl = null;
                } else {
                    _tmpNotificationImgUrl = _cursor.getString(_cursorIndexOfNotificationImgUrl);
                }
                final String _tmpNotificationDate;
                if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
                    _tmpNotificationDate = null;
                } else {
                    _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
                }
                final String _tmpNotificationAlreadyRead;
                if (_cursor.isNull(_cursorIndexOfNotificationAlreadyRead)) {
                    _tmpNotificationAlreadyRead = null;
                } else {
                    _tmpNotificationAlreadyRead = _cursor.getString(_cursorIndexOfNotificationAlreadyRead);
                }
                // The constructor takes the values in table column order: id, body, title, image,
                // date, seen status.
                _item = new Notification(_tmpNotificationId,_tmpNotificationBodyText,_tmpNotificationTitleText,_tmpNotificationImgUrl,_tmpNotificationDate,_tmpNotificationAlreadyRead);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the query back to Room's shared pool. Doing this here, not at the end of call,
        // keeps the query usable for every re-run.
        _statement.release();
    }

    public NotificationDao_Impl$7(NotificationDao_Impl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }
}
