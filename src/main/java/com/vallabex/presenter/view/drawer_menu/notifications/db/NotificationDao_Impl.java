package com.vallabex.presenter.view.drawer_menu.notifications.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * <p>
 * Room implementation of {@link NotificationDao}. It performs all operations on the
 * `_notifications` table through the given {@link RoomDatabase}.
 * </p>
 */

public final class NotificationDao_Impl implements NotificationDao {
    /**
     * All statements below are built against this database instance.
     */
    public final RoomDatabase __db;

    /**
     * insert() goes through this adapter, which binds a Notification to the INSERT OR REPLACE in
     * NotificationDao_Impl$1.
     */
    public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    /**
     * Shared UPDATE that turns status '0' into '1'; markAllSeen() takes it and releases it on
     * every call.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkAllSeen;

    public NotificationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new NotificationDao_Impl$1(__db);
        // The delete statement is created but never kept.
        new NotificationDao_Impl$2(__db);
        this.__preparedStmtOfMarkAllSeen = new NotificationDao_Impl$3(__db);
    }

    /**
     * <p>
     * Inserts the given notification into the `_notifications` table, replacing any row
     * with the same id.
     * </p>
     */

    @Override
    public Object insert(final Notification notification,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new NotificationDao_Impl$4(this, notification), continuation);
    }

    /**
     * <p>
     * getNotifications() returns a Flow of all notifications stored in the `_notifications`
     * table, newest id first, along with their fields such as notificationId,
     * notification body, notification title etcetera.
     * </p>
     */

    @Override
    public Flow<List<Notification>> getNotifications() {
        // Rows come back newest id first only if newer rows get larger ids.
        final String _sql = "SELECT * from _notifications ORDER BY notificationId DESC";
        // The SQL has no ? placeholders, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names the one table the SQL reads; keep the two in step if the query
        // changes.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"_notifications"}, new NotificationDao_Impl$7(this, _statement));
    }

    /**
     * <p>
     * Marks every unseen notification in the `_notifications` table as seen.
     * </p>
     */

    @Override
    public Object markAllSeen(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new NotificationDao_Impl$6(this), continuation);
    }
}
