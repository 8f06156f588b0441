/*
 * Holds a category of professionals with its staff list and copies it into and out of an Android
 * Parcel; writing and reading must keep one field order, and staff entries use
 * ProfessionalForNewChat's own parcel code.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcel
import android.os.Parcelable

data class ProfessionalCategory(
    val color: String,
    val id: Int,
    val urlImage: String?,
    val name: String,
    val staff : MutableList<ProfessionalForNewChat> = mutableListOf(),
    val type: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(color)
            writeInt(id)
            writeString(urlImage)
            writeString(name)
            // Staff is stored as its size followed by each entry's own parcel data
            writeInt(staff.size)
            // Entries are written back to back with no separator, so reading relies on each entry
            // taking exactly its own fields.
            staff.forEach { it.writeToParcel(this, flags) }
            writeInt(type)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfessionalCategory> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // A null color or name in the parcel makes the !! reads throw; a staff count of 0
                // gives an empty list.
                ProfessionalCategory(
                    readString()!!,
                    readInt(),
                    readString(),
                    readString()!!,
                    MutableList(readInt()) { ProfessionalForNewChat.CREATOR.createFromParcel(this) },
                    readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ProfessionalCategory>(size)
        }
    }
}
