/*
 * Abstract Room database class, internal to its module, with an empty companion.
 */
package com.vallabex.presenter.view.search

import androidx.room.Database
import androidx.room.RoomDatabase

@Database
internal abstract class NoteDatabase : RoomDatabase() {
    companion object
}
