/*
 * Room generates the implementation of this abstract class and of both DAOs it returns. The
 * version must be raised whenever either entity's columns change, because Room checks it when the
 * database opens.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.vallabex.presenter.view.search.Note
import com.vallabex.presenter.view.search.NoteDao

/**
 * The app's one Room database: the notification inbox and the recent places in `note_table`.
 */
@Database(entities = [Notification::class, Note::class], version = 2, exportSchema = false)
abstract class NotificationDB : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    abstract fun noteDao(): NoteDao
}
