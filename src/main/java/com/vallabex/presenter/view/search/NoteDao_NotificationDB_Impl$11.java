/*
 * Callable that reads every row of a prepared Room query into Note objects;
 * NoteDao_NotificationDB_Impl.getNotes builds it with the SELECT statement it acquired and hands
 * it to a Room flow. Each call opens a cursor on the DAO's database, resolves the five column
 * indexes by name, copies each row into a new Note and closes the cursor. The query object is kept
 * across calls and released only in finalize, so it is still available if call runs again.
 */
package com.vallabex.presenter.view.search;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteDao_NotificationDB_Impl$11 implements Callable<List<Note>> {
    public final RoomSQLiteQuery query;
    public final NoteDao_NotificationDB_Impl daoImpl;

    @Override
    public final List<Note> call() {
        final Cursor _cursor = DBUtil.query(daoImpl.db, query, false);
        try {
            // Indexes are looked up by name once per call; a missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // Presized to the row count; an empty result gives an empty list, not null.
            final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Note _item;
                final int id;
                id = _cursor.getInt(_cursorIndexOfId);
                final String address;
                // address and name are nullable TEXT columns, so NULL is checked first and kept as
                // a Java null.
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    address = null;
                } else {
                    address = _cursor.getString(_cursorIndexOfAddress);
                }
                final String name;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    name = null;
                } else {
                    name = _cursor.getString(_cursorIndexOfName);
                }
                final double latitude;
                latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double longitude;
                longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item = new Note();
                _item.id = id;
                _item.address = address;
                _item.name = name;
                _item.latitude = latitude;
                _item.longitude = longitude;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both return and exception, so the cursor does not outlive the call.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }

    public NoteDao_NotificationDB_Impl$11(NoteDao_NotificationDB_Impl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }
}
