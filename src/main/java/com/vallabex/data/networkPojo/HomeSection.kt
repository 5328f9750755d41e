/*
 * Holds a section's logo, name, fixed service type and redirection type, and can be passed between
 * Android components as a Parcelable. The Parcel constructor rebuilds an instance by reading the
 * fields in the same order that writeToParcel writes them. The static CREATOR is what Android uses
 * to make instances and arrays from a Parcel.
 */
package com.vallabex.data.networkPojo

import android.os.Parcel
import android.os.Parcelable

class HomeSection(
    var section_logo: String?,
    var section_name: String?,
    var fixed_service_type: String?,
    var redirection_type: Int
) : Parcelable {
    /**
     * Reads three strings and then an int, matching writeToParcel exactly. Reordering either side
     * would put values into the wrong fields or misread the int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun toString(): String {
        return "HomeSection{" +
                "section_logo='" + section_logo + '\'' +
                ", section_name='" + section_name + '\'' +
                ", fixed_service_type='" + fixed_service_type + '\'' +
                ", redirection_type=" + redirection_type +
                '}'
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section_logo)
        parcel.writeString(section_name)
        parcel.writeString(fixed_service_type)
        parcel.writeInt(redirection_type)
    }

    /**
     * Zero tells Android the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeSection> = object : Parcelable.Creator<HomeSection> {
            override fun createFromParcel(parcel: Parcel): HomeSection? {
                return HomeSection(parcel)
            }

            // The new array is filled with nulls, so its element type is nullable.
            override fun newArray(size: Int): Array<HomeSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
