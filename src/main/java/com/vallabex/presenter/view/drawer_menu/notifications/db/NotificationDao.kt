/*
 * Room builds this DAO. The insert and the bulk mark-as-read are suspend calls, while the list is
 * observed as a Flow.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    /**
     * With REPLACE, an insert whose id already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: Notification)

    /**
     * Emits the whole table again after each change, newest id first.
     */
    @Query("SELECT * from _notifications ORDER BY notificationId DESC")
    fun getNotifications(): Flow<List<Notification>>

    /**
     * Touches only unread rows; rows holding any other status value stay as they are.
     */
    @Query("UPDATE _notifications SET notification_seen_status = '1' WHERE notification_seen_status = '0'")
    suspend fun markAllSeen()
}
