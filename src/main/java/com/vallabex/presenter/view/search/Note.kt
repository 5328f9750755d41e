/*
 * Defines the Room row kept in note_table: a named address with latitude and longitude, keyed by a
 * generated id.
 */
package com.vallabex.presenter.view.search

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "note_table")
class Note {
    @PrimaryKey(autoGenerate = true)
    @JvmField var id = 0
    @JvmField var address: String = ""
    @JvmField var name: String = ""
    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0

    override fun toString(): String {
        return "Note{" +
                "id=" + id +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", latlong=" +
                '}'
    }
}
