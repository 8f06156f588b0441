/*
 * Holds one professional that can be picked for a new chat, with parcel writing and reading that
 * must use the same order: name, category, urlPhoto, idUser, idCenter.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcel
import android.os.Parcelable

data class ProfessionalForNewChat(
    val name: String,
    val category: String,
    val urlPhoto: String? = null,
    val idUser: Int,
    val idCenter: Int
    ): Parcelable {
    /**
     * No count or marker is written, which ProfessionalCategory relies on when it reads its staff
     * entries in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(category)
            writeString(urlPhoto)
            writeInt(idUser)
            writeInt(idCenter)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfessionalForNewChat> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Only urlPhoto may be null; a null name or category makes the !! reads throw.
                ProfessionalForNewChat(
                    readString()!!,
                    readString()!!,
                    readString(),
                    readInt(),
                    readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ProfessionalForNewChat>(size)
        }
    }
}
