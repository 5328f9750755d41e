/*
 * Room generates these calls on note_table: writes suspend, and getNotes emits the whole table
 * again after each change.
 */
package com.vallabex.presenter.view.search

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteDao {
    @Insert
    suspend fun insert(note: Note)

    @Update
    suspend fun update(note: Note)

    @Query("SELECT * FROM note_table")
    fun getNotes(): Flow<List<Note>>


    @Delete
    suspend fun delete(note: Note)

}
