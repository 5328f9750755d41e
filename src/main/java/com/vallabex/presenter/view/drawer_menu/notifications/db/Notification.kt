/*
 * Room maps this class to its table. The constructor arguments only seed the fields, and @JvmField
 * exposes them as plain Java fields for the generated code.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of `_notifications`. The generated DAO reads and writes the fields directly, and an id
 * of 0 lets SQLite assign the next one. A seen status of "0" means unread, "1" read.
 */
@Entity(tableName = "_notifications")
class Notification(id: Int, desc: String?, title: String?, image: String?, date: String?, status: String?) {
    @PrimaryKey(autoGenerate = true)
    @JvmField var notificationId: Int = id

    @ColumnInfo(name = "_notification_body")
    @JvmField var notificationBodyText: String? = desc

    @ColumnInfo(name = "_notification_title")
    @JvmField var notificationTitleText: String? = title

    @ColumnInfo(name = "_notification_img")
    @JvmField var notificationImgUrl: String? = image

    @ColumnInfo(name = "_notification_date")
    @JvmField var notificationDate: String? = date

    /**
     * The status is kept as text, and markAllSeen compares it with '0' and '1' as strings.
     */
    @ColumnInfo(name = "notification_seen_status")
    @JvmField var notificationAlreadyRead: String? = status
}
