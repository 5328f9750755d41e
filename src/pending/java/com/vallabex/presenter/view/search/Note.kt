package com.vallabex.presenter.view.search

import androidx.room.Entity

/**
 * Mutable fields with defaults give Room a no-argument constructor and settable properties to fill
 * each row.
 */
@Entity
class Note {
    var id = 0
    var address: String = ""
    var name: String = ""
    var latitude = 0.0
    var longitude = 0.0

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
